/*
 * Combines several child RecyclerView adapters into one list by placing their items end to end in
 * the order they were added. Each position-based call walks the children, summing getItemCount
 * until the running total passes the position, then forwards the call with the position minus the
 * earlier children's counts. View types are shared across children, so getItemViewType records
 * which child reported each type in viewTypeOwners, and holder-based calls such as
 * onCreateViewHolder and onViewRecycled look the owner up there; a type must pass through
 * getItemViewType before its holders are created. Each child gets a ChildObserver that turns its
 * change notifications into global positions and re-sends them from this adapter.
 */
package com.yandex.alicekit.core.views;

import android.util.SparseIntArray;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import util.Assertions;

/**
*Adapter, который берёт несколько других адаптеров и в нужном порядке вывывает у них нужные
* методы с приведеннем индекса. То есть, например, onBindViewHolder(holder, 50*) заставляет
* перевести позицию 50 в пару (3, 2) -- адаптер с индексом 3 и позиция 2 в этом адаптере,
* вызвать у него onBindViewHolder(holder, 2)*/

public class ConcatenatedAdapter extends RecyclerView.Adapter {

    /**
     * Children in display order; an entry's list index equals the index its ChildObserver
     * captured, and entries are only ever appended.
     */
    private final List<AdapterEntry> adapters = new ArrayList<>();
    /**
     * Maps each view type to the index of the child that reported it; filled lazily by
     * getItemViewType and never cleared.
     */
    private final SparseIntArray viewTypeOwners = new SparseIntArray();

    // Методы, которые сами вызывают относительные методы дочернего адаптера

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Both helper calls walk the children again, so binding costs time linear in the number of
        // children.
        final int localPosition = getLocalPosition(position);
        getAdapterForPosition(position).onBindViewHolder(holder, localPosition);
    }

    /**
     * Same mapping as the plain bind, with payloads passed through unchanged.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position,
                                 final List payloads) {
        final int localPosition = getLocalPosition(position);
        final RecyclerView.Adapter adapter = getAdapterForPosition(position);
        adapter.onBindViewHolder(holder, localPosition, payloads);
    }


    // methods that use subAdapter data

    private int getAdapterIndex(final int position) {
        // Finds the index of the child containing position. With child sizes 3, 0, 4 and position
        // 3 the totals are 3, 3, 7; only 7 exceeds 3, so the result is 2, and the empty child is
        // skipped. A position at or past the total, or any position with no children, throws
        // ArrayIndexOutOfBoundsException.
        int adapterIndex = 0;
        int count = 0;
        for (AdapterEntry entry : adapters) {
            count += entry.adapter.getItemCount();
            if (count > position) {
                return adapterIndex;
            }
            adapterIndex++;
        }
        throw new ArrayIndexOutOfBoundsException("Tried to get position: " + position + "; when count=" + count);
    }

    /**
     * SparseIntArray.get returns 0 for a type never recorded, so an unseen type resolves to the
     * first child instead of failing.
     */
    private int getOwnerIndex(int viewType) {
        return viewTypeOwners.get(viewType);
    }

    /**
     * Adds the current counts of every child before adapterIndex to localPosition; with sizes 3,
     * 0, 4, child 2 and local 1 this gives 4. The child's own count is not read, so a change
     * already applied to it does not shift the offset.
     */
    private int getGlobalPosition(int adapterIndex, int localPosition) {
        int position = 0;
        for (int i = 0; i < adapterIndex; i++) {
            position += adapters.get(i).adapter.getItemCount();
        }
        position += localPosition;
        return position;
    }

    /**
     * Same walk as getAdapterIndex but keeps the total before the matching child; with sizes 3, 0,
     * 4 and position 5, prevN is 3 when the total reaches 7, giving local position 2.
     */
    private int getLocalPosition(int position) {
        int n=0;
        for (AdapterEntry entry : adapters) {
            int prevN = n;
            n += entry.adapter.getItemCount();
            if (n > position) {
                int found = position - prevN;

                return found;
            }
        }
        throw new ArrayIndexOutOfBoundsException("Tried to get position: " + position + "; when count=" + n);
    }

    /**
     * Uses the same walk as getLocalPosition, so callers can pair the two results for one
     * position.
     */
    private RecyclerView.Adapter getAdapterForPosition(int position) {
        int n = 0;
        for (AdapterEntry entry : adapters) {
            n += entry.adapter.getItemCount();
            if (n > position) {

                return entry.adapter;
            }
        }
        throw new ArrayIndexOutOfBoundsException("Tried to get position: " + position + "; when count=" + n);
    }

    /**
     * Relies on getItemViewType having recorded the type earlier; see getOwnerIndex for unrecorded
     * types.
     */
    private RecyclerView.Adapter getAdapterForViewType(int viewType) {
        final int ownerIndex = getOwnerIndex(viewType);
        return adapters.get(ownerIndex).adapter;
    }

    @Override
    public int getItemCount() {
        // Recomputed on every call from the children's current counts.
        int n = 0;
        for (AdapterEntry entry : adapters) {
            n += entry.adapter.getItemCount();
        }

        return n;
    }

    /**
     * Ids come straight from the owning child, so ids from different children can repeat.
     */
    @Override
    public long getItemId(int position) {
        final int localPosition = getLocalPosition(position);
        final RecyclerView.Adapter adapter = getAdapterForPosition(position);
        return adapter.getItemId(localPosition);
    }

    /**
     * Asks the owning child for its type and records ownership. If child 0 has already reported
     * type 7 and child 1 later reports 7, ownerIndex 0 differs from 1 and IllegalArgumentException
     * is thrown, so children must use distinct view type values; the same child reporting a type
     * again just rewrites its entry.
     */
    @Override
    public int getItemViewType(int position) {
        final RecyclerView.Adapter adapter = getAdapterForPosition(position);
        final int localPosition = getLocalPosition(position);
        final int adapterIndex = getAdapterIndex(position);
        final int viewType = adapter.getItemViewType(localPosition);
        // Default -1 marks an unowned type, since real indices start at 0.
        final int ownerIndex = viewTypeOwners.get(viewType, -1);
        if (ownerIndex >= 0 && ownerIndex != adapterIndex) {
            throw new IllegalArgumentException("Already has view type: " + viewType + " in adapter: " + adapters.get(ownerIndex));
        }
        viewTypeOwners.put(viewType, adapterIndex);
        return viewType;
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        // Every child is told, in list order.
        for (AdapterEntry entry: adapters) {
            entry.adapter.onAttachedToRecyclerView(recyclerView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // The view type alone selects the child, through the ownership map built in
        // getItemViewType.
        final RecyclerView.Adapter adapter = getAdapterForViewType(viewType);
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onDetachedFromRecyclerView(final RecyclerView recyclerView) {
        for (AdapterEntry entry : adapters) {
            entry.adapter.onDetachedFromRecyclerView(recyclerView);
        }
    }

    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        // Holder callbacks route by the holder's view type, not by position.
        final RecyclerView.Adapter adapter = getAdapterForViewType(holder.getItemViewType());
        return adapter.onFailedToRecycleView(holder);
    }

    @Override
    public void onViewAttachedToWindow(final RecyclerView.ViewHolder holder) {
        final RecyclerView.Adapter adapter = getAdapterForViewType(holder.getItemViewType());
        adapter.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(final RecyclerView.ViewHolder holder) {
        final RecyclerView.Adapter adapter = getAdapterForViewType(holder.getItemViewType());
        adapter.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewRecycled(final RecyclerView.ViewHolder holder) {
        final RecyclerView.Adapter adapter = getAdapterForViewType(holder.getItemViewType());
        adapter.onViewRecycled(holder);
    }

    @Override
    public void setHasStableIds(final boolean hasStableIds) {
        // Sets the flag on this adapter only; children keep their own setting.
        super.setHasStableIds(hasStableIds);
    }

    public void addAdapter(RecyclerView.Adapter adapter) {
        // The index is taken before the append so it matches the entry's position in the list. No
        // notification is sent here for the new child's existing items.
        final int adapterIndex = adapters.size();
        final ChildObserver observer = new ChildObserver(adapterIndex);
        final AdapterEntry entry = new AdapterEntry(adapter, observer);
        adapters.add(entry);
        adapter.registerAdapterDataObserver(observer);
    }

    /**
     * Bound to one child index; turns that child's positions into global ones and notifies through
     * this outer adapter.
     */
    private class ChildObserver extends RecyclerView.AdapterDataObserver {
        private final int adapterIndex;

        ChildObserver(int adapterIndex) {
            this.adapterIndex = adapterIndex;
        }

        @Override
        public void onChanged() {
            // A whole-child change is reported as a whole-list change.
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            final int globalPosition = getGlobalPosition(adapterIndex, positionStart);
            notifyItemRangeChanged(globalPosition, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, final Object payload) {
            final int globalPosition = getGlobalPosition(adapterIndex, positionStart);
            notifyItemRangeChanged(globalPosition, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            final int globalPosition = getGlobalPosition(adapterIndex, positionStart);
            notifyItemRangeInserted(globalPosition, itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            // The outer notifyItemMoved moves a single item, so itemCount is checked to be 1.
            Assertions.assertEquals(1L, itemCount);
            final int globalFromPosition = getGlobalPosition(adapterIndex, fromPosition);
            final int globalToPosition = getGlobalPosition(adapterIndex, toPosition);
            notifyItemMoved(globalFromPosition, globalToPosition);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            // Only earlier children enter the offset, so the child's already reduced size does not
            // affect it.
            final int globalPosition = getGlobalPosition(adapterIndex, positionStart);
            notifyItemRangeRemoved(globalPosition, itemCount);
        }
    }

    /**
     * Pairs a child with the observer registered on it.
     */
    private static class AdapterEntry {
        public final RecyclerView.Adapter adapter;
        public final ChildObserver observer;

        private AdapterEntry(final RecyclerView.Adapter adapter, final ChildObserver observer) {
            this.adapter = adapter;
            this.observer = observer;
        }
    }

}
