/*
 * Shared base for the settings screens. onCreate caches the host activity for subclasses and
 * inflates the XML named by getPreferencesXml. It then calls bindPreferences before
 * refreshSummaries, because summaries are written through the fields that binding fills.
 * onViewCreated styles the list's divider.
 */
package app.lockx.settings;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.view.View;
import android.widget.ListView;

import app.lockx.R;

public abstract class SettingsFragmentBase extends PreferenceFragment {
    public Activity activity;

    public abstract void bindPreferences();
    public abstract void refreshSummaries();
    public abstract int getPreferencesXml();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cached here, so activity is null before onCreate and subclasses must not use it earlier.
        activity = getActivity();
        setHasOptionsMenu(true);
        addPreferencesFromResource(getPreferencesXml());
        bindPreferences();
        refreshSummaries();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ListView list = view.findViewById(android.R.id.list);
        Resources res = activity.getResources();
        list.setDividerHeight(res.getDimensionPixelSize(R.dimen.divider_small));
        list.setDivider(activity.getDrawable(R.drawable.divider));
    }
}
