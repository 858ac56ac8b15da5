/*
 * Puts selected apps first: the operands are swapped so that true sorts before false.
 */
package app.lockx.applist;

import app.model.AppInfo;

import java.util.Comparator;

public final class CheckedComparator implements Comparator<AppInfo> {
    @Override
    public int compare(AppInfo ai1, AppInfo ai2) {
        return Boolean.valueOf(ai2.isSelected()).compareTo(Boolean.valueOf(ai1.isSelected()));
    }
}
