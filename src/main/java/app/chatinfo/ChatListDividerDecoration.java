/*
 * Draws a horizontal divider over the top edge of each visible RecyclerView child from a fixed
 * child index onward. Children that carry a group tag are skipped; UserListDividerDecoration gives
 * those children a header instead.
 */
package app.chatinfo;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.yandex.messaging.AppResources;

public class ChatListDividerDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;
    private final Rect bounds = new Rect();
    private final int startIndex;

    public ChatListDividerDecoration(Drawable divider, int i) {
        this.divider = divider;
        this.startIndex = i;
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        int childCount = recyclerView.getChildCount();
        // The indexes count the currently attached children, not adapter positions. With
        // startIndex 1 the first visible row gets no divider, and a startIndex at or above the
        // child count draws nothing.
        for (int i = this.startIndex; i < childCount; i++) {
            View childAt = recyclerView.getChildAt(i);
            recyclerView.getDecoratedBoundsWithMargins(childAt, this.bounds);
            // The tag is cast to String, so any other type stored under that id throws
            // ClassCastException.
            if ((String) childAt.getTag(AppResources.ViewIds.user_list_group_tag) == null) {
                this.divider.setBounds(this.bounds.left, this.bounds.top, this.bounds.right, this.bounds.top + this.divider.getIntrinsicHeight());
                this.divider.draw(canvas);
            }
        }
    }
}
