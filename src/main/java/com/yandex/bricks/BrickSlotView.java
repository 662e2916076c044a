package com.yandex.bricks;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A slot that is a view of the layout: the inserted brick's view becomes its only child.
 */
public class BrickSlotView extends FrameLayout implements BrickSlot {

    private Brick brick;
    private OnInsertListener listener;

    public BrickSlotView(Context context) {
        super(context);
    }

    public BrickSlotView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BrickSlotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BrickSlotView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public BrickSlot insert(Brick newBrick) {
        if (brick == newBrick) {
            return this;
        }
        if (brick != null && brick.getView().getParent() == this) {
            brick.detachFromSlot();
        }
        removeAllViews();
        brick = newBrick;
        View view = newBrick.getView();
        // A view still shown by another slot leaves it first.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        addView(view);
        newBrick.attachToSlot(this);
        if (listener != null) {
            listener.onInsert(newBrick, view, this);
        }
        return this;
    }

    @Override
    public BrickSlot replace(Brick newBrick) {
        return insert(newBrick);
    }

    /** The view stays the slot of every brick inserted into it, so it is never given up. */
    @Override
    public boolean isUsed() {
        return false;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setOnInsertListener(OnInsertListener listener) {
        this.listener = listener;
    }
}
