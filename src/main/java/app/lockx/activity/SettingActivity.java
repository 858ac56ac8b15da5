/*
 * Shows the general settings screen with a toolbar: initViews places a GeneralSettingsFragment in
 * R.id.content, and initData has nothing to load.
 */
package app.lockx.activity;

import app.lockx.R;
import app.lockx.settings.GeneralSettingsFragment;

import core.app.base.ActivityLauncher;

public class SettingActivity extends ActivityLauncher {

    @Override
    public int getLayoutResId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initViews() {
        this.getFragmentManager().beginTransaction().replace(R.id.content, new GeneralSettingsFragment()).commit();
    }

    @Override
    public void initData() {
    }

    @Override
    public String getTitleText() {
        return this.getString(R.string.settings);
    }

    @Override
    public boolean shouldShowToolbar() {
        return true;
    }
}
