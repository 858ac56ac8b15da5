/*
 * Backs the general settings screen. After the base class inflates the XML, bindPreferences looks
 * up the relock, password, email, version and language items by key and registers this fragment as
 * their listener. refreshSummaries then fills their summaries, the email title and the readable
 * language names from AppSettings, Prefs and the package info. Later edits arrive in
 * onPreferenceChange, which refreshes the affected text, while a click on the password item opens
 * a separate activity.
 */
package app.lockx.settings;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.text.TextUtils;

import app.lockx.R;
import app.lockx.activity.MainActivity;
import app.lockx.activity.PasswordSettingActivivty;

import core.app.base.ActivityLauncher;
import app.lockx.applist.AppSettings;
import app.lock.RelockMode;
import app.util.LocaleHelper;
import app.util.Prefs;

import java.util.Locale;

public class GeneralSettingsFragment extends SettingsFragmentBase implements Preference.OnPreferenceChangeListener,
        Preference.OnPreferenceClickListener {

    public ListPreference relockPref;
    public EditTextPreference emailPref;
    public Preference versionPref;
    public ListPreference languagePref;
    public Preference passwordPref;

    @Override
    public int getPreferencesXml() {
        return R.xml.setting;
    }

    /**
     * Shows the language in its own locale and the country in the default locale; e.g. fr-CA with
     * an English default gives "français (Canada)", and a locale without a country gives only the
     * language name.
     */
    public final String formatLocale(Locale locale) {
        String language = locale.getDisplayLanguage(locale);
        String country = locale.getDisplayCountry();

        if (!TextUtils.isEmpty(country)) {
            return language + " (" + country + ")";
        } else {
            return language;
        }
    }

    /**
     * An empty or null email falls back to the generic email label as the title.
     */
    public void updateEmailTitle(String email) {
        if (!TextUtils.isEmpty(email)) {
            emailPref.setTitle(email);
        } else {
            emailPref.setTitle(activity.getString(R.string.email));
        }
    }

    @Override
    public void refreshSummaries() {
        updateRelockSummary();

        try {
            PackageManager manager = activity.getPackageManager();
            PackageInfo info = manager.getPackageInfo(getActivity().getPackageName(), 0);
            versionPref.setSummary(info.versionName);
        } catch (Exception e) {
            // version summary is left unset
        }

        updateEmailTitle(AppSettings.getInstance().getEmail());

        // Entry 0 is kept as written because it is the default choice, not a locale tag; every
        // other entry is parsed and replaced by its readable name, so the array must hold at least
        // one element.
        String[] entryLanguage = activity.getResources().getStringArray(R.array.entriesLanguage);
        String[] finalLanguage = new String[entryLanguage.length];

        finalLanguage[0] = entryLanguage[0];
        for (int i = 1; i < entryLanguage.length; i++) {
            Locale locale = LocaleHelper.instance.parseLocale(entryLanguage[i]);
            finalLanguage[i] = formatLocale(locale);
        }

        languagePref.setEntries(finalLanguage);

        // The stored language value is an index into the entries and must be a numeric string; for
        // any non-zero index the summary shows the current default locale, not the chosen entry's
        // text.
        int langIndex = Integer.parseInt(Prefs.instance.preferences.getString("keyLanguage", "0"));
        if (langIndex == 0) {
            languagePref.setSummary(R.string._default);
        } else {
            languagePref.setSummary(formatLocale(Locale.getDefault()));
        }
    }

    @Override
    public void bindPreferences() {
        relockPref = (ListPreference) findPreference("keyReLock");
        passwordPref = findPreference("keyPassword");
        emailPref = (EditTextPreference) findPreference("keyEmail");
        versionPref = findPreference("keyVersion");
        languagePref = (ListPreference) findPreference("keyLanguage");
        languagePref.setOnPreferenceChangeListener(this);
        emailPref.setOnPreferenceChangeListener(this);
        relockPref.setOnPreferenceChangeListener(this);
        passwordPref.setOnPreferenceClickListener(this);
    }

    public final void updateRelockSummary() {
        String[] entries = this.activity.getResources().getStringArray(R.array.entriesRelock);

        // The summary index follows the entriesRelock order: IMMEDIATELY maps to 0, HOMESCREEN to
        // 1, and every other mode to 2.
        RelockMode mode = AppSettings.getInstance().getReLockDelay();
        if (mode == RelockMode.IMMEDIATELY) {
            relockPref.setSummary(entries[0]);
        } else if (mode == RelockMode.HOMESCREEN) {
            relockPref.setSummary(entries[1]);
        } else {
            relockPref.setSummary(entries[2]);
        }
    }


    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        boolean ret = false;
        switch (preference.getKey()) {
            case "keyReLock":
                ret = true;
                // The framework stores newValue only after this method returns true, so it is
                // written here first to be in Prefs already when updateRelockSummary runs.
                SharedPreferences.Editor editor = Prefs.instance.preferences.edit();
                editor.putString("keyReLock", (String) newValue);
                editor.apply();
                updateRelockSummary();
                break;
            case "keyEmail":
                ret = true;
                String email = (String) newValue;
                updateEmailTitle(email);
                break;
            case "keyLanguage":
                // Clearing the cached code and restarting MainActivity lets the new language take
                // effect; returning true lets the framework store the selected index.
                LocaleHelper.instance.languageCode = null;
                MainActivity.start(activity);
                ret = true;
                break;
        }
        // Keys not handled above leave ret false, which rejects the change.
        return ret;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        switch (preference.getKey()) {
            case "keyPassword":
                ActivityLauncher.launch(activity, PasswordSettingActivivty.class);
                break;
        }
        return false;
    }

}
