package app.lockx.applist;

import app.model.AppInfo;

import java.util.Comparator;

/**
 * Selected apps sort first: the arguments are swapped so true comes before false.
 */
public final class CheckedComparator implements Comparator {
    @Override
    public int compare(Object obj1, Object obj2) {
        AppInfo ai1 = (AppInfo) obj1;
        AppInfo ai2 = (AppInfo) obj2;
        return Boolean.valueOf(ai2.isSelected()).compareTo(Boolean.valueOf(ai1.isSelected()));
    }
}
