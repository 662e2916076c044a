/*
 * Bookshelf row that passes list_item_bookshelf as the layout to BaseBookshelfListItem.
 */
package com.lanvivan.app.views

import android.content.Context
import android.util.AttributeSet
import com.lanvivan.R

class SimpleBookshelfListItem(context: Context, attrs: AttributeSet?) :
    BaseBookshelfListItem(context, attrs, R.layout.list_item_bookshelf)
