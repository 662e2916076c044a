package com.yandex.alicekit.core.views;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that ellipsizes its end and keeps room on its last line for a badge drawn over it
 * (a message's time and status): when the last line is too wide to leave {@code lastLinePadding}
 * pixels free, the view grows by one line. Written from its callers (the messenger's link
 * previews, which set the padding before the text).
 */
public class EllipsizingTextView extends AppCompatTextView {

    private int lastLinePadding;

    public EllipsizingTextView(Context context) {
        this(context, null);
    }

    public EllipsizingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(android.text.TextUtils.TruncateAt.END);
    }

    public int getLastLinePadding() {
        return lastLinePadding;
    }

    public void setLastLinePadding(int padding) {
        if (lastLinePadding != padding) {
            lastLinePadding = padding;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Layout layout = getLayout();
        if (lastLinePadding <= 0 || layout == null || layout.getLineCount() == 0) {
            return;
        }
        int available = getMeasuredWidth() - getCompoundPaddingLeft() - getCompoundPaddingRight();
        float lastLineWidth = layout.getLineWidth(layout.getLineCount() - 1);
        if (lastLineWidth + lastLinePadding > available) {
            setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight() + getLineHeight());
        }
    }
}
