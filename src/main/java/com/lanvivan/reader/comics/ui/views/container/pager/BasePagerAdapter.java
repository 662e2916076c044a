/*
 * PagerAdapter that recycles pages: destroyItem queues each released holder, and instantiateItem
 * reuses a queued holder before asking the subclass to create a new one. Subclasses only create
 * and bind holders, and activeViews maps each position to its live holder. Because getItemPosition
 * always returns POSITION_NONE, invalidateAll makes the pager destroy and re-instantiate every
 * page, which rebinds each one.
 */
package com.lanvivan.reader.comics.ui.views.container.pager;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.LinkedList;
import java.util.Queue;

public abstract class BasePagerAdapter<T extends BasePagerAdapter.PageHolder> extends PagerAdapter {

    private final Queue<T> recycledViews = new LinkedList<>();
    private final SparseArray<T> activeViews = new SparseArray<>();

    public abstract T createPage(ViewGroup container);
    public abstract void bindPage(T pageHolder, int position);

    public void onPageDestroyed(T pageHolder, int position) {

    }

    /** Rebinds every page (see getItemPosition). */
    public void invalidateAll() {
        notifyDataSetChanged();
    }

    /** Called once the pager lets go of this adapter. */
    public void onDetachedFromView() {

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        @SuppressWarnings("unchecked")
        final T pageHolder = (T) object;
        // The hook runs while the view is still attached, before the holder is detached and queued
        // for reuse.
        onPageDestroyed(pageHolder, position);
        activeViews.remove(position);
        container.removeView(pageHolder.view);
        recycledViews.offer(pageHolder);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        T pageHolder = recycledViews.poll();
        if (pageHolder == null) {
            pageHolder = createPage(container);
        }
        activeViews.put(position, pageHolder);
        // bindPage runs for both recycled and new holders, so it must reset all per-position
        // state.
        container.addView(pageHolder.view, null);
        bindPage(pageHolder, position);
        return pageHolder;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The pager matches a child view to its holder object by comparing against the holder's
        // root view.
        return ((PageHolder) object).view == view;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public static abstract class PageHolder {

        public final View view;

        public PageHolder(View view) {
            this.view = view;
        }

    }

}
