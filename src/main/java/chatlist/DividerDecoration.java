/*
 * Draws chat list dividers as a RecyclerView decoration. getItemOffsets reserves space above the
 * first non-pinned item, sized to the cross-type divider's height. onDraw walks the visible
 * children and paints a divider at the top of each eligible one. Row eligibility and divider
 * choice come from boolean view tags set elsewhere on the item views.
 */
package chatlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.yandex.messaging.R;
import com.yandex.messaging.ui.chatlist.banner.BannerItem;

import java.util.Objects;

public class DividerDecoration extends RecyclerView.ItemDecoration {
    /**
     * Scratch rectangle reused by each onDraw pass to avoid allocating per child.
     */
    private final Rect bounds = new Rect();
    private final Drawable divider;
    private final Drawable compactDivider;
    private final Drawable crossTypeDivider;

    /**
     * Each of the three drawables must resolve, or requireNonNull throws NullPointerException and
     * the decoration is never created.
     */
    public DividerDecoration(Context context) {
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.msg_divider_chat_list);
        Objects.requireNonNull(drawable);

        this.divider = drawable;
        Drawable compactDrawable = ContextCompat.getDrawable(context, R.drawable.msg_divider_chat_list_compact_mode);
        Objects.requireNonNull(compactDrawable);

        this.compactDivider = compactDrawable;
        Drawable crossTypeDrawable = ContextCompat.getDrawable(context, R.drawable.msg_divider_chat_list_cross_type);
        Objects.requireNonNull(crossTypeDrawable);

        this.crossTypeDivider = crossTypeDrawable;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        // Only a TRUE tag gets the extra top offset. A missing tag or FALSE leaves outRect
        // untouched.
        Boolean bool = (Boolean) view.getTag(R.id.chat_list_item_first_non_pinned);
        if (bool == null || !bool.booleanValue()) {
            return;
        }

        // The offset always uses the cross-type height, even for compact holders that are drawn
        // with compactDivider.
        outRect.top = this.crossTypeDivider.getIntrinsicHeight();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

        // save() and the matching restore() at the end undo the clip so later drawing on this
        // canvas is not limited by it.
        c.save();
        int left = 0;
        int right = 0;
        // With clipToPadding, dividers span only the padded content width and are clipped to it.
        // Otherwise they run from 0 to the full width.
        if (parent.getClipToPadding()) {
            left = parent.getPaddingLeft();
            right = parent.getWidth() - parent.getPaddingRight();
            c.clipRect(left, parent.getPaddingTop(), right, parent.getHeight() - parent.getPaddingBottom());
        } else {
            right = parent.getWidth();
        }
        int childCount = parent.getChildCount();
        // The item directly below a banner gets no divider.
        boolean afterBanner = false;
        for (int i = 0; i < childCount; i++) {

            View child = parent.getChildAt(i);
            RecyclerView.ViewHolder holder = parent.getChildViewHolder(child);
            // Example with children [chat, banner, chat, chat]: index 0 is skipped by the i != 0
            // check, index 1 sets the flag, index 2 clears it without drawing, and only index 3
            // gets a divider.
            if (holder instanceof BannerItem) {
                afterBanner = true;
            } else if (afterBanner) {
                afterBanner = false;
            } else {
                Boolean bool = (Boolean) holder.itemView.getTag(R.id.chat_list_skip_decoration);

                // Index 0 is the first attached child, not adapter position 0, so the topmost
                // visible row never gets a divider.
                if ((bool == null || !bool.booleanValue()) && i != 0) {
                    Boolean bool2 = (Boolean) holder.itemView.getTag(R.id.chat_list_item_first_non_pinned);
                    Drawable drawable = this.divider;
                    // The first non-pinned row uses compactDivider for
                    // CompactChatListItemViewHolder and crossTypeDivider for any other holder. All
                    // other rows use the default divider.
                    if (bool2 != null && bool2.booleanValue()) {
                        if (holder instanceof CompactChatListItemViewHolder) {
                            drawable = this.compactDivider;
                        } else {
                            drawable = this.crossTypeDivider;
                        }
                    }

                    // The bounds include decoration offsets and margins, so top sits above the
                    // space reserved by getItemOffsets. The divider fills that gap.
                    parent.getDecoratedBoundsWithMargins(child, this.bounds);
                    int top = this.bounds.top;

                    drawable.setBounds(left, top, right, drawable.getIntrinsicHeight() + top);

                    drawable.draw(c);
                }
            }
        }
        c.restore();
    }
}
