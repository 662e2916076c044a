/*
 * Declares the header tabs; their declaration order sets each tab's index.
 */
package com.lanvivan.app.book2.views.header

import androidx.annotation.StringRes
import com.lanvivan.app.R

internal enum class VariantTab(@param:StringRes val textId: Int) {
    TEXT(R.string.tab_text),
    AUDIO(R.string.tab_audio),
    ;
}
