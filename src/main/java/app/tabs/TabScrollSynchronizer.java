/*
 * Keeps a tab strip and a vertical content list in step in both directions. Scrolling the content
 * list runs updateSelectedTab, which turns the scroll fraction into a point in the list and maps
 * the item found there to a tab through TabPositionMapper. It then moves the shared indicator
 * decoration and scrolls the tab strip so the tab shows. setSelectedTab goes the other way,
 * jumping the content list to the tab's item and moving the indicator; selectedTab is the state
 * both paths write.
 */
package app.tabs;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import debug.Assertions;

public class TabScrollSynchronizer {
    private final TabIndicatorDecoration indicatorDecoration;
    private final TabPositionMapper mapper;
    private final RecyclerView contentList;
    private final RecyclerView tabList;
    private final RecyclerView.OnScrollListener scrollListener;
    /**
     * -1 means no tab has been chosen yet, so the first resolved tab always counts as a change.
     */
    private int selectedTab = -1;

    public interface TabPositionMapper {
        int toAdapterPosition(int tabPosition);

        int toTabPosition(int adapterPosition);
    }

    public TabScrollSynchronizer(RecyclerView contentList, RecyclerView tabList, TabPositionMapper mapper) {
        this.contentList = contentList;
        this.tabList = tabList;
        this.mapper = mapper;
        TabIndicatorDecoration tabIndicatorDecoration = new TabIndicatorDecoration(tabList.getContext());
        this.indicatorDecoration = tabIndicatorDecoration;
        // The decoration is created and added to the tab list once here; refreshIndicator keeps
        // its selectedPosition equal to selectedTab.
        tabList.addItemDecoration(tabIndicatorDecoration);
        this.scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                TabScrollSynchronizer.this.updateSelectedTab();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // State 0 is idle. Skipping idle callbacks stops a programmatic jump, such as the
                // one from setSelectedTab, from overriding the tab chosen there, while
                // onScrollStateChanged still updates on each state change.
                if (recyclerView.getScrollState() == 0) {
                    return;
                }
                TabScrollSynchronizer.this.updateSelectedTab();
            }
        };
        contentList.addOnScrollListener(this.scrollListener);
    }

    private void updateSelectedTab() {
        RecyclerView.ViewHolder holder;
        RecyclerView.Adapter adapter = this.tabList.getAdapter();
        LinearLayoutManager tabListLayout = (LinearLayoutManager) this.tabList.getLayoutManager();
        if (tabListLayout == null || adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        // Orientation 1 is LinearLayoutManager.VERTICAL; the math below uses only vertical scroll
        // metrics.
        Assertions.check(((LinearLayoutManager) this.contentList.getLayoutManager()).getOrientation() == 1);
        float scrollRange = this.contentList.computeVerticalScrollRange() - this.contentList.computeVerticalScrollExtent();
        float scrollOffset = this.contentList.computeVerticalScrollOffset();
        int contentHeight = this.contentList.getHeight();
        // Scroll progress is mapped onto the list's height. A range of 3000 minus an extent of
        // 1000 gives 2000, and an offset of 500 is 0.25 of that, so a height of 1000 puts the
        // probe line at y 250. With a range of 0, the float division gives NaN (cast to 0) or
        // Infinity (cast to Integer.MAX_VALUE, then clamped below).
        int targetLineY = (int) ((scrollOffset / scrollRange) * contentHeight);
        if (targetLineY > contentHeight) {
            targetLineY = contentHeight;
        }
        // x 0 probes the list's left edge; a gap between children or a missing holder leaves the
        // selection unchanged.
        View childView = this.contentList.findChildViewUnder(0.0f, targetLineY);
        if (childView == null || (holder = this.contentList.getChildViewHolder(childView)) == null) {
            return;
        }
        int adapterPosition = holder.getAdapterPosition();
        // -1 is RecyclerView.NO_POSITION, meaning the child's adapter position is not known right
        // now.
        if (adapterPosition == -1) {
            return;
        }
        int tabPosition = this.mapper.toTabPosition(adapterPosition);
        if (tabPosition != this.selectedTab) {
            this.selectedTab = tabPosition;
            // A mapper result of -1 is stored but leaves the indicator where it was, so scrolling
            // back to the earlier tab counts as a change and redraws it.
            if (tabPosition == -1) {
                return;
            }
            refreshIndicator();
            ensureTabVisible();
        }
    }

    private void scrollTo(int position) {
        LinearLayoutManager contentListLayout = (LinearLayoutManager) this.contentList.getLayoutManager();
        if (contentListLayout == null) {
            return;
        }
        // Offset 0 puts the item's top at the list's top edge. Without a layout manager the jump
        // is skipped, but setSelectedTab still refreshes the indicator.
        contentListLayout.scrollToPositionWithOffset(position, 0);
    }

    private void refreshIndicator() {
        RecyclerView.Adapter adapter = this.tabList.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        int oldSelectedPosition = this.indicatorDecoration.getSelectedPosition();
        this.indicatorDecoration.setSelectedPosition(this.selectedTab);
        // Both the old and new items are notified so the tab list rebinds and redraws with the
        // line moved; when they are equal, the same item is notified twice.
        adapter.notifyItemChanged(oldSelectedPosition);
        adapter.notifyItemChanged(this.selectedTab);
    }

    private void ensureTabVisible() {
        RecyclerView.Adapter adapter = this.tabList.getAdapter();
        LinearLayoutManager tabListLayout = (LinearLayoutManager) this.tabList.getLayoutManager();
        if (tabListLayout == null || adapter == null || adapter.getItemCount() == 0) {
            return;
        }
        int firstCompletelyVisibleItemPosition = tabListLayout.findFirstCompletelyVisibleItemPosition();
        int lastCompletelyVisibleItemPosition = tabListLayout.findLastCompletelyVisibleItemPosition();
        // The scroll overshoots by one screenful of tabs so the selected tab lands inside the
        // strip rather than at its edge. With tabs 5..9 fully visible (count 5), tab 2 scrolls to
        // max(0, -3) = 0, and tab 12 of 20 scrolls to min(19, 17) = 17.
        int visibleItemsCount = (lastCompletelyVisibleItemPosition - firstCompletelyVisibleItemPosition) + 1;
        int scrollPosition = -1;
        int current = this.selectedTab;
        if (current < firstCompletelyVisibleItemPosition) {
            scrollPosition = Math.max(0, current - visibleItemsCount);
            int selected = this.selectedTab;
            // This clamp keeps the target from landing on the far side of the selected tab.
            if (scrollPosition > selected) {
                scrollPosition = selected;
            }
        } else if (current > lastCompletelyVisibleItemPosition) {
            scrollPosition = Math.min(adapter.getItemCount() - 1, this.selectedTab + visibleItemsCount);
            int selected = this.selectedTab;
            if (scrollPosition < selected) {
                scrollPosition = selected;
            }
        }
        // Still -1 means the selected tab is already fully visible, so the strip does not move.
        if (scrollPosition != -1) {
            this.tabList.smoothScrollToPosition(scrollPosition);
        }
    }

    /**
     * The tab strip is not scrolled here, since ensureTabVisible is not called. selectedTab is set
     * first so that refreshIndicator moves the line to it.
     */
    public void setSelectedTab(int selectedTab) {
        this.selectedTab = selectedTab;
        scrollTo(this.mapper.toAdapterPosition(selectedTab));
        refreshIndicator();
    }
}
