/*
 * A ViewPager that moves forward one page on a fixed timer while its window is visible, wrapping
 * from the last page to the first. Visibility changes start or stop a single Rx interval
 * subscription, whose ticks run on the main thread and are skipped while the adapter has fewer
 * than two pages.
 */
package com.lanvivan.app.views.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import java.util.concurrent.TimeUnit;

import com.lanvivan.common.logger.Logger;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class SlidableViewPager extends ViewPager {

    private boolean autoSlideEnabled = true;

    /**
     * Null means no timer is running, so repeated visible events never stack timers.
     */
    private Subscription slideSubscription;
    /**
     * Milliseconds between slides, read only when a timer is created.
     */
    private long slidingInterval = 3000;

    public SlidableViewPager(Context context) {
        super(context);
    }

    public SlidableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The tick count is ignored; only adapter state decides.
     */
    private Boolean hasMultiplePages(Long i) {
        return (getAdapter() != null && getAdapter().getCount() > 1);
    }

    // Wraps around to the first page after the last one.
    private void slideToNextPage(Long i) {
        // With three pages, index 2 goes to 0 and index 1 goes to 2.
        setCurrentItem(getCurrentItem() == getAdapter().getCount() - 1 ? 0 : getCurrentItem() + 1);
    }

    private synchronized void startAutoSlide() {
        if (slideSubscription == null) {
            slideSubscription = Observable.interval(slidingInterval, TimeUnit.MILLISECONDS)
                    .onBackpressureDrop()
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(this::hasMultiplePages)
                    .subscribe(
                            this::slideToNextPage,
                            e -> Logger.INSTANCE.e("SlidableViewPager", null, e));
        }
    }

    private synchronized void stopAutoSlide() {
        if (slideSubscription != null) {
            slideSubscription.unsubscribe();
            // Clearing the field lets the next visible event create a fresh timer.
            slideSubscription = null;
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (autoSlideEnabled) {
            if (visibility == View.VISIBLE) {
                startAutoSlide();
            } else {
                stopAutoSlide();
            }
        }
    }

    /**
     * A running timer keeps its old period until it is stopped and started again.
     */
    public void setSlidingInterval(long millis) {
        this.slidingInterval = millis;
    }
}
