/*
 * Dialog click handler that opens a fixed web page in whatever app handles VIEW intents, using the
 * preference's context.
 */
package app.preference;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.lockx.view.LangListPreference;

public class TranslateLinkListener implements DialogInterface.OnClickListener {

    public final LangListPreference preference;

    public TranslateLinkListener(LangListPreference preference) {
        this.preference = preference;
    }

    /**
     * The clicked button index is ignored; every click opens the same address.
     */
    public void onClick(DialogInterface dialogInterface, int i) {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("http://tips.example/translate"));
        preference.getContext().startActivity(intent);
    }
}
