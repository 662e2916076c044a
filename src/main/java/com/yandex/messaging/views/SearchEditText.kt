package com.yandex.messaging.views

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText
import ui.backkey.BackKeyDispatcher

/**
 * A search field that hears the back key before the input method does; the listener returns
 * whether it handled the press (e.g. closing the search).
 */
class SearchEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    private val keyDispatcher = BackKeyDispatcher(this)

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        return keyDispatcher.handleBackKey(keyCode, event) || super.onKeyPreIme(keyCode, event)
    }

    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        keyDispatcher.onOwnerWindowFocus(hasWindowFocus)
    }

    fun setOnBackClickListener(listener: (() -> Boolean)?) {
        keyDispatcher.setBackClickListener(listener?.let {
            object : BackKeyDispatcher.OnBackClickListener {
                override fun onBackClick(): Boolean = it()
            }
        })
    }
}
