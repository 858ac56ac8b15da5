/*
 * Feeds a two-group expandable list of apps and lets each row toggle that app's lock. The full
 * lists live in appsByHeader under the two localized header strings. filter derives userApps and
 * systemApps from them, and every count, child and view lookup reads only those two derived lists.
 * A row tap writes to LockDatabase and then flips the AppInfo's selected flag, so the checkbox and
 * the stored lock stay in step.
 */
package app.ui.apps;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import app.lockx.R;
import app.lockx.applist.AppIconLoader;
import app.lockx.applist.LockDatabase;
import app.model.AppInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 * Two groups: the popular apps (userApps) and the other launcher apps (systemApps). A tap on a row
 * locks or unlocks that app.
 */
public class AppListAdapter extends BaseExpandableListAdapter {
    public Context context;
    /**
     * Keyed by the exact strings of R.string.populor_apps and R.string.other_apps; filter does
     * nothing until this map is set.
     */
    public HashMap<String, ArrayList<AppInfo>> appsByHeader;
    /**
     * The lists currently shown; filter replaces them, and getApps picks one by group position.
     */
    public ArrayList<AppInfo> userApps;
    public ArrayList<AppInfo> systemApps;

    public AppListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Null or empty text restores both groups; other text keeps the apps whose label contains it,
     * ignoring case.
     */
    public void filter(String text) {
        if (this.appsByHeader == null) {
            return;
        }
        ArrayList<AppInfo> popular = this.appsByHeader.get(this.context.getString(R.string.populor_apps));
        ArrayList<AppInfo> other = this.appsByHeader.get(this.context.getString(R.string.other_apps));
        // Empty text restores the stored lists themselves, not copies. Otherwise new lists are
        // built, but they hold the same AppInfo objects, so a lock toggled while filtered is still
        // shown once the filter is cleared.
        if (TextUtils.isEmpty(text)) {
            this.userApps = popular;
            this.systemApps = other;
        } else {
            this.userApps = matching(popular, text);
            this.systemApps = matching(other, text);
        }
        notifyDataSetChanged();
    }

    public ArrayList<AppInfo> matching(ArrayList<AppInfo> apps, String text) {
        ArrayList<AppInfo> result = new ArrayList<>();
        // Both sides are lower-cased with Locale.ROOT, so "CAM" matches "Camera" whatever the
        // device language.
        String query = text.toLowerCase(Locale.ROOT);
        for (AppInfo app : apps) {
            if (app.label.toLowerCase(Locale.ROOT).contains(query)) {
                result.add(app);
            }
        }
        return result;
    }

    public ArrayList<AppInfo> getApps(int groupPosition) {
        // Position 0 is the popular group; any other position maps to the other group.
        return groupPosition == 0 ? this.userApps : this.systemApps;
    }

    @Override
    public int getGroupCount() {
        return 2;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        ArrayList<AppInfo> apps = getApps(groupPosition);
        // A null list counts as empty, so both headers can render before any data is set.
        return apps == null ? 0 : apps.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.context.getString(groupPosition == 0 ? R.string.populor_apps : R.string.other_apps);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getApps(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are positions within the current lists, which change on every filter; this is why
        // hasStableIds returns false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_app_group, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tvGroup)).setText((String) getGroup(groupPosition));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_app, parent, false);
        }
        final AppInfo app = (AppInfo) getChild(groupPosition, childPosition);
        ImageView icon = convertView.findViewById(R.id.ivIcon);
        // Clears the recycled row's image first, so it does not keep the previous app's icon while
        // the loader started next runs on the thread pool.
        icon.setImageDrawable(null);
        new AppIconLoader(this.context, icon, app).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        ((TextView) convertView.findViewById(R.id.tvName)).setText(app.label);
        final CheckBox lock = convertView.findViewById(R.id.cbLock);
        lock.setChecked(app.selected);
        // The listener is replaced on every bind, so a recycled row toggles the app it now shows.
        // The database call comes before the flag flips, because the old flag value decides
        // between delete and insert.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LockDatabase database = LockDatabase.getInstance(AppListAdapter.this.context);
                if (app.selected) {
                    database.deleteByPackage(app.packageName);
                } else {
                    database.insertPackage(app.packageName);
                }
                app.selected = !app.selected;
                lock.setChecked(app.selected);
            }
        });
        return convertView;
    }
}
