/*
 * Tracks whether the soft keyboard is on screen by watching the anchor view's global layout passes
 * and comparing the window's visible frame with the root view height. attach stores the text field
 * and anchor, builds a LayoutListener and registers it on the anchor's ViewTreeObserver. Each
 * layout pass measures the keyboard. When visibility flips, it reposts a delayed check. If the
 * text field still holds focus when the check runs, the check moves the shared OPEN/CLOSED state
 * and shows or hides the soft input. suspend makes layout passes be ignored until resume.
 */
package com.yandex.messaging.input.util;

import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;

import java.util.Iterator;

import debug.Assertions;
import listeners.ListenerSet;

public class Keyboarder {

    @Nullable
    private View anchorView;
    @Nullable
    private EditText textInput;
    /**
     * Starts CLOSED. openKeyboard acts only from CLOSED and closeKeyboard only from OPEN, so
     * repeated checks with the same result neither re-show nor re-hide the soft input.
     */
    private KeyboardState state = KeyboardState.CLOSED;
    /**
     * While true, onGlobalLayout returns at once, so visibility changes during that time are not
     * recorded in the listener's lastVisible.
     */
    private boolean suspended;
    private ListenerSet<Object> listeners = new ListenerSet<>();
    @Nullable
    private LayoutListener layoutListener;
    private final InputMethodManager inputMethodManager;
    /**
     * Guards the observer registration so startListening never adds the same listener twice.
     */
    private boolean listening;
    private final Rect visibleFrame = new Rect();

    public Keyboarder(Context context) {
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * stopListening runs before the new listener is built and resets listening to false. Without
     * that reset, a second attach would find listening still true, and startListening would return
     * without registering the new listener.
     */
    public void attach(EditText editText, View anchor) {
        textInput = editText;
        anchorView = anchor;

        stopListening();

        layoutListener = new LayoutListener(anchor);
        startListening();
    }

    /**
     * Acts only while state is OPEN. It notifies with CLOSED first, then clears focus and hides
     * the soft input through hideSoftInput.
     */
    public void hide() {
        if (state == KeyboardState.OPEN) {
            notifyStateChanged(KeyboardState.CLOSED);
            hideSoftInput();
        }
    }

    /**
     * Removes the observer and cancels any delayed check still queued on the anchor, so no check
     * runs after detach. Dropping the listener makes startListening a no-op until the next attach.
     */
    public void detach() {
        if (anchorView != null) {
            anchorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        if (layoutListener != null) {
            layoutListener.cancelPending();
            layoutListener = null;
        }
    }

    public void suspend() {
        suspended = true;
    }

    public void resume() {
        suspended = false;
    }

    /**
     * Needs a prior attach, since both the listener and the anchor must be set. Returns early if
     * the listener is already registered.
     */
    public void startListening() {
        if (listening || layoutListener == null || anchorView == null) return;
        listening = true;
        anchorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void stopListening() {
        if (listening && layoutListener != null && anchorView != null) {
            anchorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        listening = false;
    }

    public enum KeyboardState {
        OPEN, CLOSED
    }

    private class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        private final View anchor;
        /**
         * Stays null until the first layout pass, so the first measurement always schedules a
         * check whatever it finds.
         */
        private Boolean lastVisible = null;
        private final Runnable pendingCheck;
        private final Rect tempFrame = new Rect();
        private final KeyboardHeightMeter heightMeter = new KeyboardHeightMeter();

        private LayoutListener(View anchor) {
            // The Runnable is built once and kept, so removeCallbacks can find and cancel exactly
            // the instance that was posted earlier.
            this.pendingCheck = () -> checkFocusAndUpdate();
            this.anchor = anchor;
        }

        /**
         * Runs after the delay. It does nothing unless the view focused under the anchor is the
         * stored text field. lastVisible is non-null here, because the check is posted only after
         * that field is set.
         */
        private void checkFocusAndUpdate() {
            if (anchorView == null) return;
            if (anchorView.findFocus() != textInput) return;
            if (lastVisible) {
                openKeyboard(heightMeter.keyboardHeight);
            } else {
                closeKeyboard();
            }
        }

        void cancelPending() {
            anchor.removeCallbacks(pendingCheck);
        }

        @Override
        public void onGlobalLayout() {
            if (suspended) return;

            isScreenHeightChanged();

            boolean visible = isKeyboardVisible(anchor, tempFrame, heightMeter);
            // Only a change in visibility goes on. For example, two passes in a row that both
            // measure a visible keyboard return after the first one.
            if (lastVisible != null && lastVisible == visible) {
                return;
            }

            lastVisible = visible;
            // Cancelling the earlier check before reposting collapses quick flips into one check,
            // 300 ms after the last flip, using the last measured state.
            anchor.removeCallbacks(pendingCheck);
            anchor.postDelayed(pendingCheck, 300);
        }
    }

    /**
     * True when display height read through the view's context differs from display height read
     * through the application context.
     */
    private boolean isScreenHeightChanged() {
        return getScreenHeight(anchorView.getContext()) !=
            getScreenHeight(anchorView.getContext().getApplicationContext());
    }

    private void closeKeyboard() {
        if (state == KeyboardState.OPEN) {
            state = KeyboardState.CLOSED;

            hideSoftInput();
            notifyClosed();
        }
    }

    private void openKeyboard(int keyboardHeight) {
        if (state == KeyboardState.CLOSED) {
            state = KeyboardState.OPEN;

            showSoftInput();
            notifyOpened(keyboardHeight);
        }
    }

    /**
     * Keeps the last root and keyboard heights between passes. measureInto updates them only when
     * the root view has a non-zero height, so a pass before the root is laid out keeps the
     * previous values, which start at zero.
     */
    private static class KeyboardHeightMeter {
        int rootHeight;
        int keyboardHeight;

        private static void measureInto(View anchorView, Rect frame, KeyboardHeightMeter meter) {
            anchorView.getWindowVisibleDisplayFrame(frame);
            int rootHeight = anchorView.getRootView().getHeight();
            if (rootHeight == 0) return;

            meter.rootHeight = rootHeight;
            // The keyboard height is the root height minus the bottom of the visible frame. For
            // example, a root of 2000 px and a frame bottom of 1200 px give 800 px.
            meter.keyboardHeight = rootHeight - frame.bottom;
        }
    }

    /**
     * With a 2000 px root the threshold is 300 px. A measured 800 px counts as visible, while a
     * 100 px gap below the frame does not.
     */
    private static boolean isKeyboardVisible(View anchorView, Rect frame, KeyboardHeightMeter meter) {
        KeyboardHeightMeter.measureInto(anchorView, frame, meter);

        // The keyboard counts as visible when it covers more than 15% of the root view height.
        final boolean visible = meter.keyboardHeight > meter.rootHeight * 0.15;

        return visible;
    }

    // No listener type is kept; any entry in the set fails here.
    private void notifyClosed() {
        Iterator iterator = listeners.iterator();
        if (iterator.hasNext()) {
            iterator.next();
            throw null;
        }
    }

    private void notifyOpened(int keyboardHeight) {
        Iterator iterator = listeners.iterator();
        if (iterator.hasNext()) {
            iterator.next();
            throw null;
        }
    }

    private void notifyStateChanged(KeyboardState state){
        Iterator iterator = listeners.iterator();
        if (iterator.hasNext()) {
            iterator.next();
            throw null;
        }
    }

    /**
     * Focus is requested before asking the input method manager to show input for the field. A
     * missing text field is reported through Assertions.fail and nothing is shown.
     */
    private void showSoftInput() {
        if (textInput == null) {
            Assertions.fail("mTextInput is null");
            return;
        }
        textInput.requestFocus();
        inputMethodManager.showSoftInput(textInput, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Clears focus first, then hides the soft input for the field's window token. A missing text
     * field is reported through Assertions.fail and nothing is hidden.
     */
    private void hideSoftInput() {
        if (textInput == null) {
            Assertions.fail("mTextInput is null");
            return;
        }

        textInput.clearFocus();
        inputMethodManager.hideSoftInputFromWindow(textInput.getWindowToken(), 0);
    }

    /**
     * Returns heightPixels from the given context's display metrics.
     */
    private static int getScreenHeight(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.heightPixels;
    }
}
