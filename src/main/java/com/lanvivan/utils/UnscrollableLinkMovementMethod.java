/*
 * Gives a TextView tappable links: when the finger lifts, it maps the touch point to a character
 * offset and fires the first ClickableSpan at that offset. getInstance hands out one lazily
 * created shared object.
 */
package com.lanvivan.utils;

import android.text.Layout;
import android.text.Spannable;
import android.text.method.BaseMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

// Handles clicks on ClickableSpan without scrolling the text
public class UnscrollableLinkMovementMethod extends BaseMovementMethod {
    private static UnscrollableLinkMovementMethod instance;

    private UnscrollableLinkMovementMethod() {

    }

    public static MovementMethod getInstance() {
        if (instance == null) {
            instance = new UnscrollableLinkMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        final int act = event.getAction();
        if (act == MotionEvent.ACTION_UP) {
            Layout layout = widget.getLayout();
            // Subtracting the padding turns view coordinates into layout coordinates; for example,
            // a touch at y=50 with 10 px of top padding looks up the line at layout y=40.
            int lineNumber = layout.getLineForVertical((int) event.getY() - widget.getTotalPaddingTop());
            int spanOffset = layout.getOffsetForHorizontal(lineNumber, (int) event.getX() - widget.getTotalPaddingLeft());
            ClickableSpan[] spans = buffer.getSpans(spanOffset, spanOffset, ClickableSpan.class);
            if (spans.length != 0) {
                spans[0].onClick(widget);
            }
        }
        // Returning true for every event, not just ACTION_UP, marks each touch as handled.
        return true;
    }

}
