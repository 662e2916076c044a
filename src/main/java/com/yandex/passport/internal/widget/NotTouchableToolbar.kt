/*
 * A Toolbar that never consumes touches on itself, so events it would handle go on to its parent
 * or to views beneath it.
 */
package com.yandex.passport.internal.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.R
import androidx.appcompat.widget.Toolbar

class NotTouchableToolbar : Toolbar {

    constructor(context: Context) : this(context, null)

    /**
     * Falls back to the AppCompat toolbarStyle attribute as the default style.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.attr.toolbarStyle)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onTouchEvent(event: MotionEvent?): Boolean = false
}
