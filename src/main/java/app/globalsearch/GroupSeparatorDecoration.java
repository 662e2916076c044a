/*
 * Reserves space above list items whose view tag holds a group title, and paints that title over a
 * thin divider. getItemOffsets pushes each tagged item down by headerHeight, and onDraw paints
 * into that gap using the item's decorated bounds, so both must use the same height. Views without
 * the tag get neither space nor drawing.
 */
package app.globalsearch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.fonts2.FontProvider;
import theme.ThemeColors;
import app.ui.util.DensityUtils;

import com.yandex.messaging.AppResources;
import com.yandex.messaging.R;

/**
 * Draws a group title with a divider line above every item tagged with a group separator.
 */
public class GroupSeparatorDecoration extends RecyclerView.ItemDecoration {

    /**
     * Reused for every child and frame so onDraw allocates nothing; its contents are valid only
     * right after getDecoratedBoundsWithMargins fills it.
     */
    private final Rect boundsRect = new Rect();

    private final Paint dividerPaint;

    private final int dividerHeight;

    private final int headerBottomPadding;

    private final int headerHeight;

    private final int headerTextSize;

    private final int headerTopPadding;

    private final int horizontalMargin;

    private final Paint textPaint;

    public GroupSeparatorDecoration(Context context, FontProvider fontProvider) {
        this.textPaint = new Paint();
        this.dividerPaint = new Paint();
        this.headerTextSize = Math.round(DensityUtils.intDpToPx(20));
        this.textPaint.setTextSize(this.headerTextSize);
        this.textPaint.setColor(
                ThemeColors.resolveColor(context, R.attr.messagingCommonTextPrimaryColor));
        this.textPaint.setAntiAlias(true);
        this.textPaint.setTypeface(fontProvider.getBoldItalic());
        this.dividerPaint.setColor(
                ThemeColors.resolveColor(context, R.attr.messagingCommonDividerColor));
        this.headerTopPadding = DensityUtils.intDpToPx(20);
        this.headerBottomPadding = DensityUtils.intDpToPx(12);
        this.horizontalMargin = DensityUtils.intDpToPx(16);
        this.dividerHeight = DensityUtils.intDpToPx(2);
        // The header is top padding plus text size plus bottom padding, 20 + 20 + 12 = 52 dp, and
        // the divider is drawn inside this space, not below it.
        this.headerHeight = this.headerTopPadding + this.headerTextSize + this.headerBottomPadding;
    }

    /**
     * Returns null when the view has no tag; a tag that is not a String would throw
     * ClassCastException here.
     */
    private String getGroupSeparator(View view) {
        return (String) view.getTag(AppResources.ViewIds.group_separator_tag);
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        String groupSeparator = getGroupSeparator(view);
        if (groupSeparator == null) {
            rect.set(0, 0, 0, 0);
        } else {
            // Only the top grows, by exactly headerHeight, so the header bottom computed in onDraw
            // lands on the item's own top.
            rect.set(0, this.headerHeight, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        int childCount = recyclerView.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View view = recyclerView.getChildAt(index);
            String groupSeparator = getGroupSeparator(view);
            if (groupSeparator != null) {
                // Decorated bounds include the offset added in getItemOffsets, so boundsRect.top
                // is the top of the reserved header space rather than of the item view.
                recyclerView.getDecoratedBoundsWithMargins(view, this.boundsRect);
                // Adding the view's translation keeps the header moving with items that are being
                // animated.
                int translationY = Math.round(view.getTranslationY());
                int left = this.horizontalMargin;
                int right = recyclerView.getWidth() - this.horizontalMargin;
                // For example, if intDpToPx gives 3 px per dp, headerHeight is 156. With a
                // decorated top of 40 and no translation, the header ends at 196, the divider
                // fills 190 to 196, and the title baseline is 196 − 36 = 160.
                int headerBottom = translationY + this.boundsRect.top + this.headerHeight;
                float leftX = (float) left;
                float dividerTop = (float) (headerBottom - this.dividerHeight);
                float rightX = (float) right;
                float bottomY = (float) headerBottom;
                canvas.drawRect(leftX, dividerTop, rightX, bottomY, this.dividerPaint);
                canvas.drawText(groupSeparator, leftX, bottomY - ((float) this.headerBottomPadding),
                        this.textPaint);
            }
        }
    }
}
