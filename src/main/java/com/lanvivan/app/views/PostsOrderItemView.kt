/*
 * Shows a bottom sheet for choosing a posts order and renders each of its rows.
 * showPostsOrderSheet passes every PostsOrder value to the sheet in declaration order and builds
 * one PostsOrderItemView per row. Each row is bound with its position, which bindOrder uses as an
 * index back into PostsOrder.values(). A tap hands that row's PostsOrder to the caller.
 */
package com.lanvivan.app.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import app.bottomsheet2.ThemedBottomSheet
import com.lanvivan.R
import com.lanvivan.core.model.PostsOrder
import com.lanvivan.core.ui.utils.dp
import com.lanvivan.core.ui.utils.getThemeAttrData
import com.lanvivan.core.ui.utils.setChecked
import com.lanvivan.core.ui.utils.setPadding
import com.lanvivan.core.ui.utils.viewBinding
import com.lanvivan.databinding.ListItemBookshelfPostsOrderBinding
import com.lanvivan.utils.BookshelfPickerSheet

class PostsOrderItemView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val selectedColor: Int = getThemeAttrData(context, R.attr.primaryTextColor)
    private val unselectedColor: Int = getThemeAttrData(context, R.attr.tertiaryTextColor)

    private val binding by viewBinding(ListItemBookshelfPostsOrderBinding::inflate)

    init {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        orientation = LinearLayout.HORIZONTAL
        setPadding(left = dp(24), top = dp(16), bottom = dp(16))
    }

    /**
     * index must be a valid position in PostsOrder.values(), or the lookup throws. The row counts
     * as selected when that value equals currentPostsOrder, which gives it the primary text color
     * and a checked icon. The title does not come from the value itself: index 0 shows the
     * CREATION_DESC title and any other index shows the CREATION_ASC title.
     */
    fun bindOrder(currentPostsOrder: PostsOrder, index: Int) {
        val isSelected = currentPostsOrder == PostsOrder.values()[index]
        binding.titleText.apply {
            text = context.getString(if (index == 0) BookshelfPickerSheet.orderTitleRes(PostsOrder.CREATION_DESC)
                else BookshelfPickerSheet.orderTitleRes(PostsOrder.CREATION_ASC))
            setTextColor(if (isSelected) selectedColor else unselectedColor)
        }
        binding.iconCheck.setChecked(isSelected)
    }
}

/** The posts-order sheet of the series and shelf screens: every order, [current] checked, a pick goes to [onSelected]. */
fun showPostsOrderSheet(context: Context, current: PostsOrder, onSelected: (PostsOrder) -> Unit) {
    ThemedBottomSheet.create(context, themeResId = 0)
        .setData(PostsOrder.values().toList())
        .setHeaderLayout(context.resources.getDimensionPixelOffset(R.dimen.bottom_sheet_header_size))
        .setItemLayout(context.resources.getDimensionPixelOffset(R.dimen.bottom_sheet_item_height))
        .setItemBuilder { PostsOrderItemView(context) }
        .setOnItemClick { onSelected(it as PostsOrder) }
        .setItemBinder { position, _, view -> (view as PostsOrderItemView).bindOrder(current, position) }
        .setInteractive(true)
        .setExpanded(true)
        .show()
}
