/*
 * Moves focus to MainActivity's search field and asks the input method to show the keyboard for
 * it; as a Runnable it can be posted to run later.
 */
package core.app.base;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.lockx.activity.MainActivity;

public class FocusSearchAction implements Runnable {

    public final MainActivity activity;

    public FocusSearchAction(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        EditText searchInput = MainActivity.getSearchInput(this.activity);
        searchInput.requestFocus();
        ((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(searchInput, InputMethodManager.SHOW_IMPLICIT);
    }
}
