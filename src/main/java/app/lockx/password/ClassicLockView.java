/*
 * Numeric keypad view that builds a PIN from digit taps, shows it in an external EditText and
 * judges it whenever that field's text changes. Taps go through onClick, which edits input and
 * writes it to passField. The field's TextWatcher callback onTextChanged then compares the length
 * with passwordLevel. In setup mode it runs an enter-then-confirm pass that saves the password;
 * otherwise it checks the entry against the saved hash, and results go to the PassListener.
 * setEPass, setIvBackSpace, setDivider and setOnPassListener must be called before taps arrive or
 * colors are set, since those fields start null.
 */
package app.lockx.password;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.lockx.R;

import common.util.crypto.hash.PasswordHasher;
import app.lockx.applist.AppSettings;
import core.app.password.PassListener;
import app.lock.LockTypeManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ClassicLockView extends LinearLayout implements View.OnClickListener, TextWatcher {
    public View button0;
    public View button1;
    public View button2;
    public View button3;
    public View button4;
    public View button5;
    public View button6;
    public View button7;
    public View button8;
    public View button9;
    /**
     * Filled in onFinishInflate in key order, so index i in buttons, numberViews and charViews
     * always refers to the same key; setTextColor depends on this alignment.
     */
    public ArrayList<View> buttons = new ArrayList<>();
    public ArrayList<TextView> charViews = new ArrayList<>();
    public View divider;
    public EditText passField;
    public ArrayList<TextView> numberViews = new ArrayList<>();
    /**
     * Setup mode only: holds the first complete entry until the confirming entry is compared with
     * it. It is set to null on a mismatch, which TextUtils.isEmpty treats like empty, so the next
     * full entry starts the pass over.
     */
    public String firstInput = "";
    public ImageView backSpaceIcon;
    public boolean randomKeyboard = false;
    /**
     * The PIN typed so far; passField only displays this value and is rewritten from it after
     * every tap.
     */
    public String input = "";
    public PassListener listener;
    public boolean isSetup;
    /**
     * Required PIN length; an entry is judged only once its text reaches this many characters.
     */
    public int passwordLevel;
    public TextView tv0;
    public TextView tv1;
    public TextView tv2;
    public TextView tv3;
    public TextView tv4;
    public TextView tv5;
    public TextView tv6;
    public TextView tv7;
    public TextView tv8;
    public TextView tv9;

    public ClassicLockView(Context context) {
        super(context);
    }

    public ClassicLockView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ClassicLockView(Context context, AttributeSet attributeSet, int style) {
        super(context, attributeSet, style);
    }

    public boolean isRandomKeyboard() {
        return this.randomKeyboard;
    }

    public void afterTextChanged(Editable editable) {
    }

    /**
     * Clearing the field fires onTextChanged again with count 0, which returns without effect in
     * both modes as long as passwordLevel is above 0.
     */
    public final void clearInput() {
        this.passField.setText("");
        this.input = "";
    }

    public void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    public void onClick(View view) {
        // The flags make the key vibrate even when the view or system haptic setting is off, so
        // the AppSettings switch alone decides.
        if (AppSettings.getInstance().isVibrateEnabled()) {
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                    HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING | HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
        }
        switch (view.getId()) {
            case R.id.ivBackSpace:
                // Backspace on an empty entry returns early and skips the field update at the end
                // of the method.
                if (this.input.length() > 0) {
                    this.input = this.input.substring(0, this.input.length() - 1);
                    break;
                }
                return;
            case R.id.ePass:
                return;
            default:
                // Each digit button appends the text of its label TextView rather than a fixed
                // digit, so on a shuffled keyboard a button enters whatever digit it currently
                // shows. Any other id returns without touching the field.
                switch (view.getId()) {
                    case R.id.button0:
                        this.input = this.input + this.tv0.getText().toString();
                        break;
                    case R.id.button1:
                        this.input = this.input + this.tv1.getText().toString();
                        break;
                    case R.id.button2:
                        this.input = this.input + this.tv2.getText().toString();
                        break;
                    case R.id.button3:
                        this.input = this.input + this.tv3.getText().toString();
                        break;
                    case R.id.button4:
                        this.input = this.input + this.tv4.getText().toString();
                        break;
                    case R.id.button5:
                        this.input = this.input + this.tv5.getText().toString();
                        break;
                    case R.id.button6:
                        this.input = this.input + this.tv6.getText().toString();
                        break;
                    case R.id.button7:
                        this.input = this.input + this.tv7.getText().toString();
                        break;
                    case R.id.button8:
                        this.input = this.input + this.tv8.getText().toString();
                        break;
                    case R.id.button9:
                        this.input = this.input + this.tv9.getText().toString();
                        break;
                    default:
                        return;
                }
        }
        // setText calls onTextChanged synchronously, and that may clear input, so the cursor
        // position is read from input afterward. Example: a full 4-digit setup entry is cleared
        // inside setText, so setSelection gets 0 rather than 4, which would lie past the end of
        // the now-empty text.
        this.passField.setText(this.input);
        this.passField.setSelection(this.input.length());
    }

    public void onFinishInflate() {
        super.onFinishInflate();
        this.button0 = findViewById(R.id.button0);
        this.button1 = findViewById(R.id.button1);
        this.button2 = findViewById(R.id.button2);
        this.button3 = findViewById(R.id.button3);
        this.button4 = findViewById(R.id.button4);
        this.button5 = findViewById(R.id.button5);
        this.button6 = findViewById(R.id.button6);
        this.button7 = findViewById(R.id.button7);
        this.button8 = findViewById(R.id.button8);
        this.button9 = findViewById(R.id.button9);
        this.tv0 = findViewById(R.id.tv0);
        this.tv1 = findViewById(R.id.tv1);
        this.tv2 = findViewById(R.id.tv2);
        this.tv3 = findViewById(R.id.tv3);
        this.tv4 = findViewById(R.id.tv4);
        this.tv5 = findViewById(R.id.tv5);
        this.tv6 = findViewById(R.id.tv6);
        this.tv7 = findViewById(R.id.tv7);
        this.tv8 = findViewById(R.id.tv8);
        this.tv9 = findViewById(R.id.tv9);
        this.buttons.add(this.button0);
        this.buttons.add(this.button1);
        this.buttons.add(this.button2);
        this.buttons.add(this.button3);
        this.buttons.add(this.button4);
        this.buttons.add(this.button5);
        this.buttons.add(this.button6);
        this.buttons.add(this.button7);
        this.buttons.add(this.button8);
        this.buttons.add(this.button9);
        this.numberViews.add(this.tv0);
        this.numberViews.add(this.tv1);
        this.numberViews.add(this.tv2);
        this.numberViews.add(this.tv3);
        this.numberViews.add(this.tv4);
        this.numberViews.add(this.tv5);
        this.numberViews.add(this.tv6);
        this.numberViews.add(this.tv7);
        this.numberViews.add(this.tv8);
        this.numberViews.add(this.tv9);
        this.charViews.add(findViewById(R.id.tvChar0));
        this.charViews.add(findViewById(R.id.tvChar1));
        this.charViews.add(findViewById(R.id.tvChar2));
        this.charViews.add(findViewById(R.id.tvChar3));
        this.charViews.add(findViewById(R.id.tvChar4));
        this.charViews.add(findViewById(R.id.tvChar5));
        this.charViews.add(findViewById(R.id.tvChar6));
        this.charViews.add(findViewById(R.id.tvChar7));
        this.charViews.add(findViewById(R.id.tvChar8));
        this.charViews.add(findViewById(R.id.tvChar9));
        // Only the ten digit buttons are wired here; the backspace icon gets this listener through
        // setIvBackSpace.
        for (int i = 0; i < this.buttons.size(); i++) {
            this.buttons.get(i).setOnClickListener(this);
        }
        // setIsRandomKeyboard shuffles the labels once they exist: here, for a flag set before
        // inflation finished, or at once for a flag set later.
        if (isRandomKeyboard()) {
            setIsRandomKeyboard(true);
        }
    }

    /**
     * count is the length of the new text, and because onClick replaces the whole field it equals
     * the entry length. Example with passwordLevel 4 outside setup: lengths 1 to 3 return quietly,
     * 4 checks the hash, and a longer text reports incorrect and clears.
     */
    public void onTextChanged(CharSequence text, int start, int before, int count) {
        if (this.isSetup) {
            // In setup, the first full entry is stored and cleared. The second is compared with
            // it: a match saves the password, and a mismatch discards the first entry.
            if (count == this.passwordLevel) {
                if (TextUtils.isEmpty(this.firstInput)) {
                    this.firstInput = this.input;
                    clearInput();
                    this.listener.onFirstInputEntered();
                    return;
                } else if (this.firstInput.equals(this.input)) {
                    LockTypeManager.getInstance().savePassword(this.input);
                    this.listener.onPasswordConfirmed();
                    return;
                } else {
                    this.firstInput = null;
                    clearInput();
                    this.listener.onPasswordMismatch();
                    return;
                }
            }
            return;
        } else if (count == this.passwordLevel) {
            // The saved value is compared through PasswordHasher rather than by plain equality; a
            // full-length entry that fails falls through to the incorrect path below.
            if (PasswordHasher.matches(this.input, LockTypeManager.getInstance().getSavedPassword())) {
                this.listener.onPasswordCorrect();
                return;
            }
        } else if (count <= this.passwordLevel) {
            return;
        }
        this.listener.onPasswordIncorrect();
        clearInput();
    }

    public void setDivider(View view) {
        this.divider = view;
    }

    public void setEPass(EditText editText) {
        this.passField = editText;
        // The view watches its own display field, so every setText in onClick and clearInput comes
        // back through onTextChanged.
        this.passField.addTextChangedListener(this);
    }

    public void setIsRandomKeyboard(boolean randomKeyboard) {
        this.randomKeyboard = randomKeyboard;
        // Passing false only clears the flag; labels already shuffled keep their digits.
        if (randomKeyboard && !this.numberViews.isEmpty()) {
            List<Integer> digits = new ArrayList<>();
            for (int i = 0; i < 10; i++) {
                digits.add(i);
            }
            // A random permutation of 0 to 9 is written onto the ten labels, so each digit appears
            // on exactly one key.
            Collections.shuffle(digits);
            for (int i = 0; i < digits.size(); i++) {
                this.numberViews.get(i).setText(digits.get(i).toString());
            }
        }
    }

    public void setIsSetup(boolean isSetup) {
        this.isSetup = isSetup;
    }

    public void setIvBackSpace(ImageView imageView) {
        this.backSpaceIcon = imageView;
        this.backSpaceIcon.setOnClickListener(this);
    }

    public void setOnPassListener(PassListener passListener) {
        this.listener = passListener;
    }

    public void setPasswordLevel(int passwordLevel) {
        this.passwordLevel = passwordLevel;
    }

    /**
     * Loops to buttons.size() but indexes numberViews and charViews, relying on all three lists
     * holding ten aligned entries; backSpaceIcon, passField and divider must already be set.
     */
    public void setTextColor(int color) {
        for (int i = 0; i < this.buttons.size(); i++) {
            this.numberViews.get(i).setTextColor(color);
            this.charViews.get(i).setTextColor(color);
        }
        this.backSpaceIcon.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        this.passField.setTextColor(color);
        this.divider.setBackgroundColor(color);
    }
}
