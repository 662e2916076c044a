/*
 * Styles a TextView as secondary text: 14sp in the logout secondary colour with the regular font,
 * 2sp smaller than PrimaryTextStyle.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import android.view.View
import android.widget.TextView
import com.yandex.passport.R
import app.android.ViewConfigurer
import app.views.ViewStyler

internal object SecondaryTextStyle : ViewConfigurer {
    override fun configure(view: View) {
        val textView = view as TextView
        textView.setTextSize(14f)
        ViewStyler.setTextColorResource(textView, R.color.passport_logout_secondary)
        // This is the same font resource that PrimaryTextStyle uses, so only size and colour set
        // the two styles apart.
        ViewStyler.setFontResource(textView, com.yandex.android.uikit.fonts.ya_regular.R.font.ys_text_regular)
    }
}
