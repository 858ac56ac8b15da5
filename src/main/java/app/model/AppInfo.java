/*
 * Plain data holder for one app entry: package, label, class, platform info objects and a
 * selection flag.
 */
package app.model;

import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;

public class AppInfo {

    public String packageName;
    public String label;
    public String className;
    public ApplicationInfo applicationInfo;
    public ResolveInfo resolveInfo;
    public boolean selected;


    public boolean isSelected() {
        return selected;
    }
}
