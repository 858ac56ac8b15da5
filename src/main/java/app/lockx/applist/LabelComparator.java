/*
 * Compares labels with compareToIgnoreCase, so "apple" and "Apple" compare as equal; a null label
 * throws.
 */
package app.lockx.applist;

import app.model.AppInfo;

import java.util.Comparator;

/**
 * Orders by display label, ignoring case.
 */
public final class LabelComparator implements Comparator<AppInfo> {
    @Override
    public int compare(AppInfo ai1, AppInfo ai2) {
        return (ai1.label.compareToIgnoreCase(ai2.label));
    }
}
