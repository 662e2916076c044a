/*
 * Gives a TextView the primary body look: 16sp, the logout primary colour and the regular font,
 * with gravity left unchanged.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import android.view.View
import android.widget.TextView
import com.yandex.passport.R
import app.android.ViewConfigurer
import app.views.ViewStyler

internal object PrimaryTextStyle : ViewConfigurer {
    override fun configure(view: View) {
        val textView = view as TextView
        // The single-float setTextSize is in scaled pixels, so the size follows the user's font
        // scale.
        textView.setTextSize(16f)
        ViewStyler.setTextColorResource(textView, R.color.passport_logout_primary)
        ViewStyler.setFontResource(textView, com.yandex.android.uikit.fonts.ya_regular.R.font.ys_text_regular)
    }
}
