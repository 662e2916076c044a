/*
 * Text watcher that keeps TimelineItem spans in an Editable tidy while text changes.
 * beforeTextChanged records where a change starts, and onTextChanged records how many characters
 * were inserted. afterTextChanged first drops spans that cover only whitespace. Then, when the
 * cursor sits exactly on a span's start, it inserts a newline there and moves the cursor. The
 * inserting flag keeps the watcher from acting again on the edit it makes itself.
 */
package app.input;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

import com.yandex.messaging.internal.view.timeline.TimelineItem;

import kotlin.text.StringsKt;

public final class NewlineSpanWatcher implements TextWatcher {
    private CharSequence previousText = "";

    private int changeStart;
    private int changeEnd;
    private int changeLength;

    /**
     * True while this watcher is editing the text, so the nested afterTextChanged fired by its own
     * insert skips the span-boundary step.
     */
    private boolean inserting;

    private void removeBlankSpans(Editable editable) {
        if (editable != null) {

            TimelineItem[] spans = editable.getSpans(0, editable.length(), TimelineItem.class);

            if (spans == null || spans.length == 0) {
                return;
            }

            for (TimelineItem timestampSpan : spans) {
                int spanStart =  editable.getSpanStart(timestampSpan);
                String textInSpan = editable.subSequence(spanStart, editable.getSpanEnd(timestampSpan)).toString();
                // A span whose text is empty or only whitespace is removed, but the characters
                // themselves are kept.
                if (StringsKt.isBlank(textInSpan)) {
                    editable.removeSpan(timestampSpan);
                }
            }
        }
    }

    private void insertNewline(int spanStart, int changeLength, Editable editable) {
        inserting = true;
        // When the cursor is at position 0 or there is no selection, no newline is added and the
        // flag is cleared at once.
        if (Selection.getSelectionStart(editable) > 0) {
            final CharSequence newline = "\n";
            editable.insert(spanStart, newline);
            moveCursor(changeLength, editable);
        } else {
            inserting = false;
        }
    }

    // Breaks the line when the cursor stands right at the start of a span.
    private void handleSpanBoundary(int currentTextLength, Editable editable) {
        if (editable != null) {
            int boundary = Selection.getSelectionStart(editable);

            TimelineItem[] spans = editable.getSpans(0, editable.length(), TimelineItem.class);

            if (spans.length == 0) {
                return;
            }

            for (TimelineItem timestampSpan : spans) {
                int spanStart = editable.getSpanStart(timestampSpan);
                if (boundary == spanStart) {
                    insertNewline(spanStart, currentTextLength, editable);
                }
            }
        }
    }

    private void moveCursor(int lengthBeforeChanges, Editable editable) {
        // lengthBeforeChanges is the index of the last inserted character, so the cursor goes one
        // position past it.
        int newCursorPosition = lengthBeforeChanges + 1;
        Selection.setSelection(editable, newCursorPosition);
        inserting = false;
    }

    @Override
    public void afterTextChanged(Editable editable) {

        // Index of the last character of the latest insertion: typing one character at index 5
        // gives 5 + 1 - 1 = 5.
        final int currentTextLength = changeStart + changeLength - 1;

        // Runs on every change, including the nested change caused by insertNewline.
        removeBlankSpans(editable);

        if (inserting) {
            return;
        }

        handleSpanBoundary(currentTextLength, editable);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        previousText = String.valueOf(s);
        this.changeStart = start;
        this.changeEnd = start + count;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        this.changeLength = count;
    }

}
