/*
 * Dialog click handler that forwards the chosen item index to LangListPreference.selectLanguage
 * together with the preference it was built for.
 */
package app.preference;

import android.content.DialogInterface;

import app.lockx.view.LangListPreference;

public class LangSelectListener implements DialogInterface.OnClickListener {

    public final LangListPreference preference;

    public LangSelectListener(LangListPreference preference) {
        this.preference = preference;
    }

    /**
     * which is the clicked list position, passed on unchanged.
     */
    public void onClick(DialogInterface dialog, int which) {
        LangListPreference.selectLanguage(this.preference, which);
    }
}
