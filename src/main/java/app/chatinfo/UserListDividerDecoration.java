/*
 * Gives RecyclerView rows that carry a String group tag a section header. getItemOffsets reserves
 * space above each tagged row, and onDraw paints a background band and the tag text into that
 * space. Untagged rows get no offset and no header; ChatListDividerDecoration draws dividers over
 * those rows instead. Sizes and colors are read once, in the constructor, from resources and theme
 * attributes.
 */
package app.chatinfo;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.yandex.messaging.AppResources;

import theme.ThemeColors;

public class UserListDividerDecoration extends RecyclerView.ItemDecoration {
    private final int textTopMargin;
    private final int textBottomMargin;
    private final int textLeftMargin;
    private final int textHeight;
    private final Rect bounds = new Rect();
    private final Paint textPaint = new Paint();
    private final Paint backgroundPaint = new Paint();

    public UserListDividerDecoration(Context context) {
        Resources resources = context.getResources();
        // The pixel size is an int, so rounding it back for textHeight gives the same value: 14px
        // text gives a textHeight of 14.
        float f = (float) resources.getDimensionPixelSize(AppResources.dimen.user_list_divider_text_size);
        this.textPaint.setTextSize(f);
        this.textPaint.setColor(ThemeColors.resolveColor(context, AppResources.attr.messagingCommonTextSecondaryColor));
        this.textPaint.setAntiAlias(true);
        this.backgroundPaint.setColor(ThemeColors.resolveColor(context, AppResources.attr.messagingCommonSettingsBackgroundColor));
        this.textTopMargin = resources.getDimensionPixelSize(AppResources.dimen.user_list_divider_text_top_margin);
        this.textBottomMargin = resources.getDimensionPixelSize(AppResources.dimen.user_list_divider_text_bottom_margin);
        this.textLeftMargin = resources.getDimensionPixelSize(AppResources.dimen.user_list_divider_text_left_margin);
        this.textHeight = Math.round(f);
    }

    private String getGroupTag(View view) {
        return (String) view.getTag(AppResources.ViewIds.user_list_group_tag);
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        if (this.getGroupTag(view) == null) {
            rect.set(0, 0, 0, 0);
            return;
        }
        // With a top margin of 8, a bottom margin of 4 and a text size of 14, this reserves 26px
        // above the row. onDraw paints a band of the same sum, so the two calculations must stay
        // equal.
        int headerHeight = this.textTopMargin + this.textBottomMargin + this.textHeight;
        rect.set(0, headerHeight, 0, 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        int childCount = recyclerView.getChildCount();
        int i;
        for (i = 0; i < childCount; ++i) {
            View child = recyclerView.getChildAt(i);
            String groupTag = this.getGroupTag(child);
            if (groupTag != null) {
                // The decorated bounds include the offset from getItemOffsets, so bounds.top is
                // the top of the reserved header, not of the row itself.
                recyclerView.getDecoratedBoundsWithMargins(child, this.bounds);
                float left = 0f;
                float top = this.bounds.top;
                // The band runs from x 0 to the RecyclerView's full width, whatever the child's
                // own horizontal bounds are.
                float right = recyclerView.getWidth();
                float bottom = this.bounds.top + this.textTopMargin + this.textHeight + this.textBottomMargin;
                canvas.drawRect(left, top, right, bottom, this.backgroundPaint);
                float textX = (float) this.textLeftMargin;
                // drawText's y is the baseline. With bounds.top at 100, a top margin of 8 and a
                // text size of 14, the baseline sits at 122 inside a band from 100 to 126, and
                // descenders fall into the bottom margin.
                float textY = (float) (this.bounds.top + this.textTopMargin + this.textHeight);
                canvas.drawText(groupTag, textX, textY, this.textPaint);
            }
        }
    }
}
