/*
 * Callback for receiving loaded app lists grouped by key, and refresh requests.
 */
package app.listener;

import app.model.AppInfo;

import java.util.ArrayList;
import java.util.HashMap;

public interface AppsListener {
    void onAppsLoaded(HashMap<String, ArrayList<AppInfo>> appList);

    void onRefresh();
}
