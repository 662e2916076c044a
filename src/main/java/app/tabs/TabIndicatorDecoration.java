/*
 * RecyclerView decoration that draws a single horizontal accent line under the item at
 * selectedPosition, on top of the item contents. The colour comes from a theme attribute, and the
 * thickness and inset come from dimension resources, all read once at construction. Callers move
 * the line with setSelectedPosition and must trigger a redraw themselves.
 */
package app.tabs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.yandex.messaging.AppResources;
import com.yandex.messaging.R;

import theme.ThemeColors;

public class TabIndicatorDecoration extends RecyclerView.ItemDecoration {
    private Paint paint;
    private int padding;
    private int selectedPosition = 0;

    public TabIndicatorDecoration(Context context) {
        Paint paint = new Paint();
        this.paint = paint;
        paint.setColor(ThemeColors.resolveColor(context, R.attr.messagingCommonAccentColor));
        this.paint.setStrokeWidth(context.getResources().getDimensionPixelSize(AppResources.dimen.emoji_sticker_tab_indicator_height));
        this.padding = context.getResources().getDimensionPixelSize(AppResources.dimen.emoji_sticker_tab_indicator_padding);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.ViewHolder holder = parent.findViewHolderForAdapterPosition(this.selectedPosition);
        if (holder != null) {
            View itemView = holder.itemView;
            // The line spans the item's full width, padding pixels above its bottom: a bottom of
            // 120 and padding of 4 draw at y 116. Nothing is drawn while the selected position has
            // no holder, for example when it is scrolled out of the tab list.
            c.drawLine(itemView.getLeft(), itemView.getBottom() - this.padding, itemView.getRight(), itemView.getBottom() - this.padding, this.paint);
        }
    }

    public int getSelectedPosition() {
        return this.selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }
}
