package b.b.a;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for the support library's drawable lookup (obfuscated as b.b.a.a): hands on to
 * Context.getDrawable.
 */
public class a_2 {
    public static Drawable b(Context context, int id) {
        return context.getDrawable(id);
    }
}
