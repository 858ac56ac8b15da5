/*
 * Sets up each screen in a fixed order. The base context is first replaced by one in the app's
 * chosen language. onCreate then sets the subclass layout, looks up the shared views, and
 * configures or hides the toolbar according to the subclass hooks. It ends by calling initViews
 * and then initData. The menu, title, back-button and toolbar hooks return defaults that
 * subclasses override.
 */
package core.app.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toolbar;

import app.lockx.R;

import compat.support.lib.core.ThemeHelper;

/**
 * Base of the app's screens: binds the toolbar and its title view, then lets the subclass bind its
 * own views (initViews) and load its data (initData).
 */
public abstract class ActivityLauncher extends Activity {
    public Context context;
    public Toolbar toolbar;
    public TextView mainView;
    /**
     * These stay null when the layout has no view with the matching id.
     */
    public View loadingContainer;
    public boolean shouldLoad = true;

    public abstract int getLayoutResId();

    public abstract void initViews();

    public abstract void initData();

    public static void launch(Context context, Class<?> activityClass) {
        context.startActivity(new Intent(context, activityClass));
    }

    public int getMenuResId() {
        // Zero means no menu is inflated.
        return 0;
    }

    public String getTitleText() {
        return null;
    }

    public boolean shouldShowBackButton() {
        return true;
    }

    public boolean shouldShowToolbar() {
        // Defaults to false, so a layout's toolbar is hidden unless the subclass opts in.
        return false;
    }

    @Override
    public void attachBaseContext(Context base) {
        // Wrapping here, before onCreate, means the layout inflated later resolves strings in the
        // chosen language.
        super.attachBaseContext(ThemeHelper.wrapContext(base));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;
        // Must run before the findViewById calls, which search this layout.
        this.setContentView(this.getLayoutResId());
        this.toolbar = (Toolbar) this.findViewById(R.id.toolbar);
        this.mainView = (TextView) this.findViewById(R.id.viewMain);
        this.loadingContainer = this.findViewById(R.id.loadingContainer);
        if (this.toolbar != null) {
            if (this.shouldShowToolbar()) {
                this.mainView.setText(this.getTitleText());
                if (this.getMenuResId() != 0) {
                    this.toolbar.inflateMenu(this.getMenuResId());
                }
                if (this.shouldShowBackButton()) {
                    // The back icon only finishes this activity.
                    this.toolbar.setNavigationIcon(android.R.drawable.ic_menu_revert);
                    this.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ActivityLauncher.this.finish();
                        }
                    });
                }
            } else {
                this.toolbar.setVisibility(View.GONE);
            }
        }
        // Runs last so subclasses find the toolbar and views already bound; initViews comes before
        // initData so that loading the data finds its views.
        this.initViews();
        this.initData();
    }
}
