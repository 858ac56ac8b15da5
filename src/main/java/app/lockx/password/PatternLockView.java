/*
 * Draws a grid of gridSize by gridSize dots and turns a touch drag into pattern text. Touch events
 * add each touched dot to selected in order, each at most once. Lifting the finger converts the
 * list to text such as 0-4-8-, and onPatternEntered either saves it after two equal entries or
 * checks it against the saved password, reporting through PassListener. listener is used without a
 * null check, so it has to be set before the first gesture ends.
 */
package app.lockx.password;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

import app.lock.LockTypeManager;
import app.lockx.R;
import app.lockx.applist.AppSettings;

import common.util.crypto.hash.PasswordHasher;
import core.app.password.PassListener;

import java.util.ArrayList;

/**
 * Pattern counterpart of ClassicLockView: a drag through an N x N grid of dots builds the pattern.
 * In setup mode it asks for the pattern twice; otherwise it checks it against the stored hash.
 */
public class PatternLockView extends View {
    /**
     * Dots per row and column. Indices run row by row from 0 to gridSize * gridSize - 1.
     */
    public int gridSize = 3;
    public boolean isSetup;
    public boolean invisible;
    public PassListener listener;
    /**
     * The first setup entry; it is null until an entry is made and becomes null again after a
     * mismatch.
     */
    public String firstInput;
    /**
     * Dot indices in touch order, cleared on down, up and cancel.
     */
    public ArrayList<Integer> selected = new ArrayList<>();
    /**
     * The latest touch point, which onDraw uses for the line from the last dot to the finger.
     */
    public float touchX;
    public float touchY;
    public Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PatternLockView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.dotPaint.setColor(context.getColor(R.color.dot));
        this.selectedPaint.setColor(context.getColor(R.color.dot_selected));
        this.selectedPaint.setStrokeWidth(8);
    }

    public void setGridSize(int gridSize) {
        this.gridSize = gridSize;
    }

    public void setIsSetup(boolean isSetup) {
        this.isSetup = isSetup;
    }

    public void setInvisible(boolean invisible) {
        this.invisible = invisible;
    }

    public void setOnPassListener(PassListener passListener) {
        this.listener = passListener;
    }

    public float cellSize() {
        // The grid is square and fitted to the smaller side, so a 900 x 1200 view with a grid of 3
        // has cells of 300.
        return Math.min(getWidth(), getHeight()) / (float) this.gridSize;
    }

    public float centerX(int dot) {
        // dot % gridSize is the column; with cells of 300, dot 5 in a 3-grid sits in column 2, so
        // x = 2.5 * 300 = 750.
        return (dot % this.gridSize + 0.5f) * cellSize();
    }

    public float centerY(int dot) {
        // The integer division gives the row before 0.5 is added; dot 5 is in row 1, so y = 1.5 *
        // 300 = 450.
        return (dot / this.gridSize + 0.5f) * cellSize();
    }

    /**
     * The dot whose centre lies within a third of a cell of the point, or -1.
     */
    public int dotAt(float x, float y) {
        float cell = cellSize();
        // Casting truncates toward zero, so x = -10 with cells of 300 still maps to column 0; the
        // distance test below rejects that point.
        int column = (int) (x / cell);
        int row = (int) (y / cell);
        if (column < 0 || row < 0 || column >= this.gridSize || row >= this.gridSize) {
            return -1;
        }
        int dot = row * this.gridSize + column;
        // With cells of 300, a touch at (160, 140) is about 14 from dot 0's centre at (150, 150),
        // within 100, so the result is dot 0. A touch at (290, 150) falls in the same cell but is
        // 140 away, so the result is -1.
        return Math.hypot(x - centerX(dot), y - centerY(dot)) <= cell / 3 ? dot : -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        this.touchX = event.getX();
        this.touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.selected.clear();
                // falls through: the touched dot starts the pattern
            case MotionEvent.ACTION_MOVE:
                int dot = dotAt(this.touchX, this.touchY);
                // A dot that is already selected is skipped. Only the dot under the current point
                // is checked, so dots crossed between two move events are not added.
                if (dot != -1 && !this.selected.contains(dot)) {
                    this.selected.add(dot);
                    // The flags make the feedback ignore both the view's and the system's haptic
                    // settings, so only the app's own setting decides.
                    if (AppSettings.getInstance().isVibrateEnabled()) {
                        performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY,
                                HapticFeedbackConstants.FLAG_IGNORE_VIEW_SETTING | HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap or drag that touched no dot reports nothing.
                if (!this.selected.isEmpty()) {
                    onPatternEntered(patternText());
                }
                this.selected.clear();
                break;
            case MotionEvent.ACTION_CANCEL:
                this.selected.clear();
                break;
        }
        // Redrawing on every event keeps the trailing line following the finger.
        invalidate();
        // Returning true keeps the view receiving the rest of the gesture after ACTION_DOWN.
        return true;
    }

    public String patternText() {
        StringBuilder text = new StringBuilder();
        for (int dot : this.selected) {
            // The dash separates indices, so dots 1 and 2 give 1-2- while dot 12 gives 12-.
            text.append(dot).append('-');
        }
        return text.toString();
    }

    public void onPatternEntered(String pattern) {
        if (this.isSetup) {
            if (this.firstInput == null) {
                this.firstInput = pattern;
                this.listener.onFirstInputEntered();
            } else if (this.firstInput.equals(pattern)) {
                // The plain text goes to savePassword. A later check goes through
                // PasswordHasher.matches against what getSavedPassword returns.
                LockTypeManager.getInstance().savePassword(pattern);
                this.listener.onPasswordConfirmed();
            } else {
                // Clearing the first entry makes the next pattern a new first entry.
                this.firstInput = null;
                this.listener.onPasswordMismatch();
            }
        } else if (PasswordHasher.matches(pattern, LockTypeManager.getInstance().getSavedPassword())) {
            this.listener.onPasswordCorrect();
        } else {
            this.listener.onPasswordIncorrect();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        float cell = cellSize();
        for (int dot = 0; dot < this.gridSize * this.gridSize; dot++) {
            // In invisible mode every dot uses the plain paint, so no selection is shown.
            boolean shown = !this.invisible && this.selected.contains(dot);
            // The dot radius is an eighth of a cell, which is smaller than the third-of-a-cell
            // touch radius in dotAt.
            canvas.drawCircle(centerX(dot), centerY(dot), cell / 8, shown ? this.selectedPaint : this.dotPaint);
        }
        if (this.invisible) {
            return;
        }
        // Starting at 1 joins each dot to the dot before it.
        for (int i = 1; i < this.selected.size(); i++) {
            canvas.drawLine(centerX(this.selected.get(i - 1)), centerY(this.selected.get(i - 1)),
                    centerX(this.selected.get(i)), centerY(this.selected.get(i)), this.selectedPaint);
        }
        if (!this.selected.isEmpty()) {
            int last = this.selected.get(this.selected.size() - 1);
            // The line runs from the last dot to the finger. After ACTION_UP the list is empty, so
            // the line is gone on the next draw.
            canvas.drawLine(centerX(last), centerY(last), this.touchX, this.touchY, this.selectedPaint);
        }
    }
}
