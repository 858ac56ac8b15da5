package app.lockx.applist;

import app.model.AppInfo;

import java.util.Comparator;

/**
 * Orders by display label, which is held in packageName here, ignoring case.
 */
public final class LabelComparator implements Comparator {
    @Override
    public int compare(Object obj1, Object obj2) {
        AppInfo ai1 = (AppInfo) obj1;
        AppInfo ai2 = (AppInfo) obj2;
        return (ai1.packageName.compareToIgnoreCase(ai2.packageName));
    }
}
