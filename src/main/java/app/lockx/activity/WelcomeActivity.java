/*
 * Acts as the first screen. Its start button begins PIN setup, and only a confirmed setup moves on
 * to MainActivity and closes this screen.
 */
package app.lockx.activity;

import android.content.Intent;
import android.view.View;

import app.lock.LockType;
import app.lock.LockTypeManager;
import app.lockx.R;

import core.app.base.ActivityLauncher;

public class WelcomeActivity extends ActivityLauncher implements View.OnClickListener {

    @Override
    public int getLayoutResId() {
        return R.layout.activity_welcome;
    }

    @Override
    public void initViews() {
        this.findViewById(R.id.btnStart).setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View view) {
        // The lock type is always PIN here, whatever mode is set in settings.
        LockTypeManager.getInstance().setupPassword(this, LockType.PIN);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled setup returns another result, so the user stays on this screen and can press
        // start again.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            ActivityLauncher.launch(this, MainActivity.class);
            this.finish();
        }
    }
}
