/*
 * Shows the languages as single-choice items with the saved index checked, plus a positive button
 * for translation help; each pick is handled through selectLanguage.
 */
package app.lockx.view;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.preference.ListPreference;

import app.lockx.R;

import app.preference.LangSelectListener;
import app.preference.TranslateLinkListener;

/**
 * Language list whose stored value is the chosen index as a string. Its dialog also links to the
 * translation page.
 */
public class LangListPreference extends ListPreference {

    public LangListPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Offers the index as text, such as which 2 becoming "2", to the change listener and stores it
     * only if that listener accepts it; the dialog closes either way.
     */
    public static void selectLanguage(LangListPreference preference, int which) {
        String value = String.valueOf(which);
        if (preference.callChangeListener(value)) {
            preference.setValue(value);
        }
        preference.getDialog().dismiss();
    }

    @Override
    public void onPrepareDialogBuilder(AlertDialog.Builder builder) {
        // With no saved value yet, item 0 is checked.
        int index = Integer.parseInt(getValue() == null ? "0" : getValue());
        builder.setSingleChoiceItems(getEntries(), index, new LangSelectListener(this));
        builder.setPositiveButton(R.string.help_translate, new TranslateLinkListener(this));
    }
}
