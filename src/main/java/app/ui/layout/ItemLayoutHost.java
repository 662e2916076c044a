package app.ui.layout;

import android.graphics.RectF;

import layout.spacing.ItemSize;

/**
 * 网格布局的宿主接口
 */

public interface ItemLayoutHost {

    /** 获取指定位置的网格项数据 */
    ItemSize getItem(int arraysPosition);

    /** 获取指定位置的项数量 */
    int getItemCount(int position);

    /** 获取指定位置项当前宽度 */
    float getItemWidth(int position);

    /** 获取指定位置项所在列索引 */
    int getColumnIndex(int arrayPosition);

    /** 缩放比例变化回调 */
    default void onScaleChanged(float scale) {}

    /** 新项插入回调 */
    default void onItemInserted(int position) {}

    /** 项移除回调 */
    default void onItemRemoved(int position) {}

    /** 间距变化回调 */
    default void onSpacingChanged(float spacing) {}

    /** 设置指定位置项的宽度 */
    void setItemWidth(int position, float width);

    /** 获取单元格的矩形 */
    RectF getCellRect(float itemHeight, float spacing, float scale, boolean inverseColumns);
}
