/*
 * Book row that passes list_item_book as the layout to BookListItem.
 */
package com.lanvivan.app.views

import android.content.Context
import android.util.AttributeSet
import com.lanvivan.R

class SimpleBookListItem(context: Context, attrs: AttributeSet? = null) :
    BookListItem(context, attrs, R.layout.list_item_book)
