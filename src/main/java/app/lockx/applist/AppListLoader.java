/*
 * Builds the two app groups in the background for an AppsListener. onPreExecute calls onRefresh,
 * doInBackground fills appsByCategory, and onPostExecute hands the map to onAppsLoaded on the UI
 * thread.
 */
package app.lockx.applist;

import android.content.Context;
import android.os.AsyncTask;

import app.listener.AppsListener;
import app.lockx.R;
import app.model.AppInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class AppListLoader extends AsyncTask<Void,Void,Void> {
    public Context context;
    public AppsListener callback;
    public HashMap<String, ArrayList<AppInfo>> appsByCategory;

    public AppListLoader(Context context, AppsListener listener){
        this.callback = listener;
        this.context = context;
    }

    @Override
    public Void doInBackground(Void... voids) {
        ArrayList<AppInfo> popularApps = InstalledAppFinder.getInstance(context).loadPopularApps();
        // The popular list is loaded first because loadOtherApps uses it to leave those packages
        // out of the second group.
        ArrayList<AppInfo> otherApps = InstalledAppFinder.getInstance(context).loadOtherApps(popularApps);
        appsByCategory = new HashMap<>();
        // Keys are localized string-resource titles, so they change with the device language.
        appsByCategory.put(context.getString(R.string.populor_apps), popularApps);
        appsByCategory.put(context.getString(R.string.other_apps), otherApps);
        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        callback.onAppsLoaded(appsByCategory);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        callback.onRefresh();
    }
}
