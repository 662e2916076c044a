/*
 * Custom view that draws one cached emoji span directly on its canvas at the padding offset, and
 * draws nothing while its data is null.
 */
package com.yandex.messaging.internal.view.input.emojipanel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class EmojiView extends View {

    private EmojiDrawableCache.EmojiDrawable2 emojiData;

    public EmojiView(Context context) {
        this(context, null);
    }

    public EmojiView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmojiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void drawEmojiData(Canvas canvas, EmojiDrawableCache.EmojiDrawable2 data) {
        int x = getPaddingLeft();
        // ascent is negative, so the baseline sits that far below the top padding and the glyph's
        // top meets the padding; for example, ascent -30 with 6 px padding gives y 36.
        int y = -data.metrics.ascent + getPaddingTop();
        data.span.draw(canvas, null, 0, 0, x,
                0, y, 0, data.paint);
    }

    @Override
    public void invalidateDrawable(Drawable drawable) {
        super.invalidateDrawable(drawable);
        // postInvalidate queues a redraw even when it is called off the main thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (emojiData != null) {
            drawEmojiData(canvas, emojiData);
        }
    }

    public void setData(EmojiDrawableCache.EmojiDrawable2 data) {
        emojiData = data;
        postInvalidate();
    }
}
