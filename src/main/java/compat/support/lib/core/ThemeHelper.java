package compat.support.lib.core;

import android.content.Context;
import android.content.res.Configuration;

import app.util.LocaleHelper;

import java.util.Locale;

public class ThemeHelper {

    /**
     * Returns the context configured for the app's chosen language, and makes that language the
     * default locale.
     */
    public static Context wrapContext(Context context) {
        Locale locale = LocaleHelper.instance.getLocale();
        // The default locale is process-wide, so formatting and case changes done without an
        // explicit locale also follow the chosen language.
        Locale.setDefault(locale);
        // Works on a copy so the base context's own configuration is left unchanged.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}
