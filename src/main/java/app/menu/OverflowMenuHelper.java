/*
 * Holds the settings for an overflow menu and hands out a click listener. On each click, that
 * listener builds a PopupMenu anchored to the clicked view, lets the Listener fill it before
 * showing, tells the Listener after showing, and keeps the last shown popup. Setters return the
 * helper so calls can be chained before createClickListener. The listener field is read at click
 * time, so a later setListener still reaches a click listener created earlier.
 */
package app.menu;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.PopupMenu;

import com.yandex.div.R;

public class OverflowMenuHelper {
    private int alpha;
    private View[] anchorViews;
    private final View anchorView;
    private final ViewGroup container;
    private final Context context;
    private int gravity;
    private View[] hiddenViews;
    private int iconResId;
    private Listener listener;
    private final int marginHorizontal;
    private final int marginVertical;
    private boolean opened;
    private PopupMenu popupMenu;
    private int popupGravity;
    private int xOffset;

    public OverflowMenuHelper(Context context, View anchorView, ViewGroup container) {
        // Passes the overflow dimension resource ids straight through as the two margin values.
        this(context, anchorView, container, R.dimen.overflow_menu_margin_horizontal, R.dimen.overflow_menu_margin_vertical);
    }

    public OverflowMenuHelper(Context context, View anchorView, ViewGroup container, int marginHorizontal, int marginVertical) {
        // Defaults are top-left gravity, bottom-left popup gravity, alpha 255 (fully opaque),
        // xOffset -1, and the menu not opened.
        this.gravity = Gravity.TOP | Gravity.LEFT;
        this.xOffset = -1;
        this.alpha = 255;
        this.popupGravity = Gravity.BOTTOM | Gravity.LEFT;
        this.iconResId = R.drawable.ic_more_vert_white_24dp;
        this.anchorViews = null;
        this.hiddenViews = null;
        this.opened = false;
        this.context = context;
        this.anchorView = anchorView;
        this.container = container;
        this.marginHorizontal = marginHorizontal;
        this.marginVertical = marginVertical;
    }

    public OverflowMenuHelper setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public OverflowMenuHelper setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public View.OnClickListener createClickListener() {
        return view -> {
            // A fresh PopupMenu is built on each click, anchored to the clicked view rather than
            // the anchorView field, and placed with popupGravity.
            PopupMenu popup = new PopupMenu(view.getContext(), view, this.popupGravity);
            Listener beforeShowListener = this.listener;
            if (beforeShowListener != null) {
                // Runs before show(), so items added here appear in the shown menu.
                beforeShowListener.onBeforeShow(popup);
            }
            popup.show();
            // The listener is read again after show, so a listener swapped inside onBeforeShow
            // receives the onAfterShow call.
            Listener afterShowListener = this.listener;
            if (afterShowListener != null) {
                afterShowListener.onAfterShow();
            }
            // Only the most recently shown popup is kept; earlier popups are not touched here.
            this.popupMenu = popup;
        };
    }

    public interface Listener {
        void onAfterShow();

        void onBeforeShow(PopupMenu popupMenu);

        /**
         * No-op Listener for callers that need a non-null instance but react to neither callback.
         */
        public static class EmptyListener implements Listener {
            @Override
            public void onBeforeShow(PopupMenu popupMenu) {
            }

            @Override
            public void onAfterShow() {
            }
        }
    }
}
