/*
 * Presents at most one item, whose view comes from the subclass's createView. setVisible switches
 * the count between 1 and 0 and notifies an insert or removal at position 0, so the list updates
 * without a full refresh. Every item reports the constructor's view type and binding does nothing,
 * so createView alone fills the view.
 */
package com.yandex.alicekit.core.views;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 *Адаптер для одного элемента, на который можно ставить VISIBLE и оно обновится само*/

public abstract class SingleViewAdapter extends RecyclerView.Adapter {

    private final int viewType;
    /**
     * Starts true, so the item is shown until hidden.
     */
    private boolean visible = true;

    public void setVisible(final int visibility) {
        // Only View.VISIBLE shows the item; INVISIBLE and GONE both remove it, and repeating the
        // current state sends no notification.
        final boolean visible = visibility == View.VISIBLE;
        if (this.visible != visible) {
            this.visible = visible;
            if (visible) {
                notifyItemInserted(0);
            } else {
                notifyItemRemoved(0);
            }
        }
    }

    public abstract View createView(final ViewGroup parent);

    public SingleViewAdapter(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SingleViewHolder(createView(parent));
    }

    @Override
    public int getItemCount() {
        return (visible ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    private static class SingleViewHolder extends RecyclerView.ViewHolder {
        public SingleViewHolder(View itemView) {
            super(itemView);
        }
    }
}
