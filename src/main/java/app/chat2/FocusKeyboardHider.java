/*
 * Hides the soft keyboard for a view. A focus listener asks the InputMethodManager to hide input
 * whenever the view gains focus, and construction also tries once right away.
 */
package app.chat2;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class FocusKeyboardHider {
    private final View view;

    private final InputMethodManager inputMethodManager;

    public FocusKeyboardHider(View view) {
        this.view = view;
        this.inputMethodManager = (InputMethodManager) view.getContext().getSystemService("input_method");
        // Replaces any earlier focus listener on this view.
        view.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                this.inputMethodManager.hideSoftInputFromWindow(this.view.getWindowToken(), 0);
            }
        });
        hideKeyboardIfUnfocused();
    }

    private void hideKeyboardIfUnfocused() {
        // Without window focus nothing is changed, not even the focusable flags.
        if (!this.view.hasWindowFocus()) {
            return;
        }
        this.view.setFocusable(true);
        this.view.setFocusableInTouchMode(true);
        if (this.view.hasFocus()) {
            this.inputMethodManager.hideSoftInputFromWindow(this.view.getWindowToken(), 0);
        }
    }
}
