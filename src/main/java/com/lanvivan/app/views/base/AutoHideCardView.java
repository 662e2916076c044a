/*
 * Slides the card out of view as an attached RecyclerView scrolls down and back as it scrolls up,
 * using translationY between 0 (shown) and minus getViewHeight() (hidden). The list must register
 * getOnScrollListener. While the list scrolls, the card follows it pixel by pixel; when scrolling
 * stops, it animates fully in or out. The animating flag is shared by the listener and show/hide;
 * it stops scroll tracking and prevents a second animation while one runs.
 */
package com.lanvivan.app.views.base;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvivan.utils.ViewUtils;

/**
 * Animates in/out when the list has scrolled
 */
public abstract class AutoHideCardView extends CardView {
    /**
     * Set when show or hide starts an animation and cleared when it ends or is cancelled; while
     * true, onScrolled leaves translationY untouched.
     */
    private boolean animating = false;

    public AutoHideCardView(Context context) {
        super(context);
    }

    public AutoHideCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoHideCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * the height of the view that this class controls
     *
     * single function that we expect extending classes to override when inheriting this class
     */
    public abstract float getViewHeight();

    /**
     * The same listener instance is returned each time, and the card only reacts once it is added
     * to a RecyclerView.
     */
    public RecyclerView.OnScrollListener getOnScrollListener() {
        return scrollListener;
    }

    private final RecyclerView.OnScrollListener scrollListener =
            new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    switch (newState) {
                        case RecyclerView.SCROLL_STATE_IDLE:
                            // When scrolling stops, the card shows if the list is within one card
                            // height of the top or the card is less than half hidden; with height
                            // 100 and offset 250, translation -40 shows (since -40 > -50) and -70
                            // hides.
                            if (recyclerView.computeVerticalScrollOffset() < getViewHeight()
                                    || getTranslationY() > -getViewHeight() * 0.5) {
                                show();
                            } else {
                                hide();
                            }
                            break;
                        case RecyclerView.SCROLL_STATE_DRAGGING:
                            // Starting a drag dismisses the soft keyboard through ViewUtils.
                            ViewUtils.hideKeyboard(getContext(), AutoHideCardView.this);
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    if (animating) return;

                    // A positive dy pushes the card up by dy pixels.
                    if (dy > 0) {
                        // scrolling down
                        if (getTranslationY() > -getViewHeight()) {
                            // One step can overshoot past fully hidden: with translation -90, dy
                            // 30 and height 100 it lands at -120, and the next downward event
                            // snaps it to -100.
                            setTranslationY(getTranslationY() - dy);
                        } else {
                            setTranslationY(-getViewHeight());
                        }
                    } else {
                        // For dy <= 0, subtracting the negative dy moves the card down; like the
                        // downward case, overshoot past 0 is corrected only on the following
                        // event.
                        if (getTranslationY() < 0) {
                            setTranslationY(getTranslationY() - dy);
                        } else {
                            setTranslationY(0);
                        }
                    }
                }
            };

    public void hide() {
        // Exact float comparison, so a partly hidden card still animates, while one already at
        // minus height or mid-animation is left alone.
        if (animating || getTranslationY() == -getViewHeight()) {
            return;
        }
        // Set before starting so scroll events during the 200 ms animation cannot move the card as
        // well.
        animating = true;

        animate()
                .translationY(-getViewHeight())
                .setDuration(200)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setListener(
                        new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                animating = false;
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {
                                // Clearing on cancel matters as well as on end; otherwise an
                                // interrupted animation would leave animating true and freeze
                                // scroll tracking.
                                animating = false;
                            }
                        })
                .start();
    }

    public void show() {
        // Mirrors hide: nothing happens when already at 0 or while an animation runs.
        if (animating || getTranslationY() == 0) {
            return;
        }
        animating = true;

        animate()
                .translationY(0)
                .setDuration(200)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setListener(
                        new AnimatorListenerAdapter() {
                            @Override public void onAnimationEnd(Animator animation) {
                                animating = false;
                            }

                            @Override public void onAnimationCancel(Animator animation) {
                                animating = false;
                            }
                        })
                .start();
    }
}
