/*
 * Supplies two shared ViewConfigurer singletons for the text views of the error slab. Both set
 * 14sp text, the same regular font and 1sp of extra line spacing. They differ only in the colour
 * resource they apply.
 */
package com.yandex.passport.internal.ui.bouncer.error

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.yandex.passport.R
import display.DisplayHolder
import app.android.ViewConfigurer
import views.setFontResource
import views.setLineSpacingExtra
import views.setTextColorResource

public object ErrorTextStyles {

    public fun primaryStyle(): ViewConfigurer = PRIMARY_STYLE

    public fun secondaryStyle(): ViewConfigurer = SECONDARY_STYLE

    private val SECONDARY_STYLE = object : ViewConfigurer {
        override fun configure(view: View) {
            // Any view that is not a TextView fails this cast and throws a ClassCastException.
            val view = view as TextView
            view.textSize = 14f
            view.setTextColorResource(R.color.passport_error_slab_text_secondary)
            view.setFontResource(com.yandex.android.uikit.fonts.ya_regular.R.font.ya_regular)
            // applyDimension converts 1sp to pixels with the current scaled density, so the extra
            // spacing follows the user's font-size setting.
            view.setLineSpacingExtra(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP,
                    1f,
                    DisplayHolder.displayMetrics
                )
            )
        }
    }

    private val PRIMARY_STYLE = object : ViewConfigurer {
        override fun configure(view: View) {
            val view = view as TextView
            view.textSize = 14f
            view.setTextColorResource(R.color.passport_error_slab_text_primary)
            view.setFontResource(com.yandex.android.uikit.fonts.ya_regular.R.font.ya_regular)
            view.setLineSpacingExtra(
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_SP,
                    1f,
                    DisplayHolder.displayMetrics
                )
            )
        }
    }
}
