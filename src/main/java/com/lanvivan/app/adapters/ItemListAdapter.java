/*
 * Abstract recycler adapter that makes empty checks and view-type lookup final, so subclasses keep
 * the parent's behavior for both.
 */
package com.lanvivan.app.adapters;

import ui.recycler.adapter.BaseRecyclerAdapter;

public abstract class ItemListAdapter extends BaseRecyclerAdapter {

    /**
     * Set to the parent's loader view type count.
     */
    public static final int DEFAULT_VIEW_TYPE = BaseRecyclerAdapter.LOADER_VIEW_TYPE_COUNT;

    @Override
    public final boolean isEmpty() {
        return super.isEmpty();
    }

    @Override
    public final int getItemViewType(final int position) {
        return super.getItemViewType(position);
    }
}
