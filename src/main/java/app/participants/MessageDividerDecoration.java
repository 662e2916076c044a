/*
 * RecyclerView item decoration that draws a divider drawable below each attached child in the same
 * view-type group as the next child, or carrying a true divider_tag. onDraw walks the attached
 * children in index order and measures each with the layout manager's transformed bounds. It then
 * paints the divider from the left edge to the parent's right edge, starting at the child's
 * bottom.
 */
package app.participants;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.yandex.messaging.R;

import java.util.Objects;

public class MessageDividerDecoration extends RecyclerView.ItemDecoration {
    /**
     * Loaded once in the constructor and reused for every divider; only its bounds and alpha
     * change per draw.
     */
    private final Drawable divider;
    /**
     * A reused scratch rectangle avoids allocating in onDraw. It is overwritten for each child
     * before use.
     */
    private final Rect dividerBounds = new Rect();

    public MessageDividerDecoration(Context context) {
        // requireNonNull makes a missing drawable fail when the decoration is built, not later
        // while drawing.
        divider = Objects.requireNonNull(ContextCompat.getDrawable(context, R.drawable.msg_divider_channel_members));
    }

    /**
     * Reads the adapter view type of the attached child at index via the RecyclerView view-holder
     * lookup.
     */
    private int itemViewTypeAt(RecyclerView view, int index) {
        return view.getChildViewHolder(view.getChildAt(index)).getItemViewType();
    }

    // View types sharing the same hundred form one group; a divider_tag on the child forces a divider.
    private boolean shouldDrawDividerAt(RecyclerView view, int childIndex) {
        Boolean hasDividerAtEnd = (Boolean)view.getChildAt(childIndex).getTag(R.id.divider_tag);
        // View types are integer-divided by 100. Types 101 and 150 both give 1 and get a divider
        // between them. Types 199 and 200 give 1 and 2 and get none, unless the tag on the upper
        // child is true.
        return (itemViewTypeAt(view, childIndex) / 100 == itemViewTypeAt(view, childIndex + 1) / 100)
                || hasDividerAtEnd != null && hasDividerAtEnd;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        // Without a layout manager there are no transformed bounds to read, so nothing is drawn.
        if (layoutManager != null) {
            final int count = parent.getChildCount();
            // The loop stops at count - 1 because shouldDrawDividerAt reads child i + 1. The last
            // attached child never gets a divider below it.
            for (int i = 0; i < count - 1; ++i) {
                if (shouldDrawDividerAt(parent, i)) {
                    View child = parent.getChildAt(i);
                    // Transformed bounds include translation, so during item animations the
                    // divider moves with the child.
                    layoutManager.getTransformedBoundingBox(child, true, dividerBounds);
                    divider.setBounds(0, dividerBounds.bottom, parent.getRight(),
                            dividerBounds.bottom + divider.getIntrinsicHeight());
                    // View alpha 0..1 is scaled to the drawable's 0..255. For example, 0.5 gives
                    // 127, so the divider fades together with a fading child.
                    divider.setAlpha((int) (child.getAlpha() * 255));
                    divider.draw(canvas);
                }
            }
        }
    }
}
