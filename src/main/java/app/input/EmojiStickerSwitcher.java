/*
 * Switches between an emoji panel and a sticker panel, keeping a ViewPager and a TabLayout in sync
 * in both directions. The two panel views are supplied later through setters. Each change rebuilds
 * the tabs and the pager adapter from whichever views are non-null, emoji first. The tab strip is
 * shown only when both panels exist, and the pager moves to the position read from preferences,
 * clamped to the last page. Tab titles use a custom layout, and a TabTypefaceListener switches
 * their typeface when a tab is selected.
 */
package app.input;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.yandex.messaging.R;
import com.yandex.messaging.views.TabTypefaceListener;

import java.util.ArrayList;
import java.util.List;

import app.fonts2.FontProvider;
import androidx.appcompat.content.res.AppCompatResources;
import app.ui.util.DensityUtils;

public class EmojiStickerSwitcher {
    private final TabLayout tabLayout;
    private final ViewPager viewPager;
    private View emojiView;
    private View stickerView;
    private final SharedPreferences preferences;

    public EmojiStickerSwitcher(Context context, SharedPreferences preferences, ViewPager viewPager, TabLayout tabLayout, FontProvider fontProvider) {
        this.preferences = preferences;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
        // Tab clicks drive the pager and pager swipes drive the selected tab. The listener on the
        // next line is also needed for the two to stay in step.
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabTypefaceListener(
                fontProvider.getBold(),
                fontProvider.getBoldItalic(),
                this::findTitleView
        ));
        // Both panel views are still null at this point, so this first pass removes all tabs,
        // hides the strip and installs an empty adapter.
        refreshTabs();
    }

    /**
     * Each page object is the View itself: instantiateItem returns the view, and isViewFromObject
     * compares by identity.
     */
    private static class TabPagerAdapter extends PagerAdapter {
        private final List viewList;

        public TabPagerAdapter(List viewList) {
            this.viewList = viewList;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) this.viewList.get(position));
        }

        @Override
        public int getCount() {
            return this.viewList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = (View) this.viewList.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    private int getSavedPosition() {
        // Returns 0 when the key has never been stored, which selects the first page.
        return this.preferences.getInt("emoji_sticker_current_position", 0);
    }

    /**
     * setCustomView must run before findTitleView, because the title is looked up inside the
     * custom view.
     */
    private void styleTab(int titleRes, boolean hasPrevAdded, TabLayout.Tab tab) {
        tab.setCustomView(R.layout.msg_v_emoji_sticker_switcher_tab);
        TextView title = findTitleView(tab);
        title.setText(titleRes);
        MarginLayoutParams params = (MarginLayoutParams) title.getLayoutParams();
        int margin = DensityUtils.intDpToPx(1);
        params.setMargins(0, margin, 0, margin);
        // The halved margin uses integer division. At a density where 1dp is 3px, the top and
        // bottom margins are 3px and the side margin is 1px. The second tab gets the side margin
        // on its start edge and the first tab on its end edge, so the spacing sits between them.
        if (hasPrevAdded) {
            params.setMarginStart(margin/2);
        } else {
            params.setMarginEnd(margin/2);
        }
        ColorStateList color = AppCompatResources.getColorStateList(title.getContext(), R.color.msg_text_selector);
        title.setTextColor(color);
    }

    private void addTab(List viewList, View tabView, int titleRes) {
        TabLayout.Tab tab = this.tabLayout.newTab();
        // An empty list means this is the first tab, so hasPrevAdded is false.
        styleTab(titleRes, !viewList.isEmpty(), tab);
        this.tabLayout.addTab(tab);
        viewList.add(tabView);
    }

    private void refreshTabs() {
        int position;
        if (this.viewPager != null && this.tabLayout != null) {
            position = getSavedPosition();
            this.tabLayout.removeAllTabs();
            List viewList = new ArrayList();
            if (this.emojiView != null) {
                addTab(viewList, this.emojiView, R.string.emoji_sticker_switcher_emoji);
            }
            if (this.stickerView != null) {
                addTab(viewList, this.stickerView, R.string.emoji_sticker_switcher_stickers);
            }
            // With zero or one panel there is nothing to switch between, so the strip is hidden.
            if (viewList.size() < 2) {
                this.tabLayout.setVisibility(View.GONE);
            } else {
                this.tabLayout.setVisibility(View.VISIBLE);
            }

            TabPagerAdapter adapter = new TabPagerAdapter(viewList);
            this.viewPager.setAdapter(adapter);
            if (!viewList.isEmpty()) {
                // Clamps a stale saved position. For example, with a saved position of 1 and only
                // the emoji view present, the list has size 1, so page 0 is selected.
                if (position < viewList.size()) {
                    viewPager.setCurrentItem(position);
                } else {
                    viewPager.setCurrentItem(viewList.size() - 1);
                }
            }
        }
    }

    private TextView findTitleView(TabLayout.Tab tab) {
        return (TextView) tab.getCustomView().findViewById(R.id.switcher_tab_title);
    }

    public void setEmojiView(View emojiView) {
        // Setting the same reference again skips the rebuild. Passing null after a view was set
        // removes its tab and page.
        if (emojiView != this.emojiView) {
            this.emojiView = emojiView;
            refreshTabs();
        }
    }

    public void setStickerView(View stickerView) {
        if (stickerView != this.stickerView) {
            this.stickerView = stickerView;
            refreshTabs();
        }
    }

}
