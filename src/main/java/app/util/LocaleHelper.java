/*
 * Resolves the app's display locale from the language setting, either the entry chosen by index
 * or, for index 0, the first entry matching the system locale. The resolved code is kept in
 * languageCode, and any failure falls back to English.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;

import app.lockx.LockXApp;
import app.lockx.R;

import app.lockx.applist.AppSettings;

import java.util.Locale;

public class LocaleHelper {

    public static LocaleHelper instance;
    public Context context;
    public String languageCode;

    public LocaleHelper(Context context) {
        this.context = context;
    }


    /**
     * Setting 0 means follow the system locale; any other value indexes entriesLanguage directly.
     */
    public Locale getLocale() {
        try {
            int lang = AppSettings.getInstance().getLanguage();
            String[] langValues = context.getResources().getStringArray(R.array.entriesLanguage);
            if (lang == 0) {
                String defaultLanguage = LockXApp.currentLocale.getLanguage();
                String countryCode = null;
                // getISO3Country throws when no three-letter code exists; countryCode then stays
                // null and only country-less entries can match.
                try {
                    countryCode = LockXApp.currentLocale.getISO3Country();
                } catch (Exception e) {
                }
                // a language code resolved earlier is reused as it is
                if (TextUtils.isEmpty(languageCode)) {
                    boolean found = false;
                    // Scanning starts at 1 because index 0 is the follow-system choice, not a
                    // language.
                    for (int i = 1; i < context.getResources().getStringArray(R.array.entriesLanguage).length; i++) {
                        String l = context.getResources().getStringArray(R.array.entriesLanguage)[i];
                        Locale locale = parseLocale(l);
                        String localeCode = locale.getLanguage();
                        String localeCountryCode = null;
                        try {
                            localeCountryCode = locale.getISO3Country();
                        } catch (Exception e) {
                        }
                        if (localeCode.equals(defaultLanguage)) {
                            // An entry without a country matches any system country; with one, its
                            // three-letter code must equal the system's, so "pt-BR" would match
                            // only when the system country code is also "BRA".
                            if (TextUtils.isEmpty(localeCountryCode) || localeCountryCode.equals(countryCode)) {
                                found = true;
                                languageCode = l;
                                break;
                            }
                        } else {
                            continue;
                        }
                    }
                    if (!found) {
                        // With no match, the entry at index 1 is used as the default.
                        languageCode = langValues[1];
                    }
                }
            } else {
                languageCode = langValues[lang];
            }
            if (TextUtils.isEmpty(languageCode))
                languageCode = "en";
            return parseLocale(languageCode);
        } catch (Exception e) {
        }
        // Reached when any step throws, such as a setting index past the array's end.
        return new Locale("en");
    }


    /**
     * "zh-TW" becomes Locale("zh", "TW") and "en" becomes Locale("en"); parts after the second are
     * dropped, and "zh-" throws because split leaves one part.
     */
    public Locale parseLocale(String language) {
        String locals[] = null;
        if (language.contains("-"))
            locals = language.split("-");
        return locals == null ? new Locale(language) : new Locale(locals[0], locals[1]);
    }

}
