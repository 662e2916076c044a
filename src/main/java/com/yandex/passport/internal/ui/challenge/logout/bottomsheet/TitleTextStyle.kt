/*
 * Styles a TextView as a title: 24sp, the logout primary colour shared with PrimaryTextStyle, the
 * medium font, and horizontal centring.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.yandex.passport.R
import app.android.ViewConfigurer
import app.views.ViewStyler

internal object TitleTextStyle : ViewConfigurer {
    override fun configure(view: View) {
        val textView = view as TextView
        textView.setTextSize(24f)
        ViewStyler.setTextColorResource(textView, R.color.passport_logout_primary)
        ViewStyler.setFontResource(textView, com.yandex.android.uikit.fonts.ya_medium.R.font.ys_text_medium)

        // CENTER_HORIZONTAL centres each line across the view's width, so it has a visible effect
        // only when the view is wider than its text.
        textView.gravity = Gravity.CENTER_HORIZONTAL
    }
}
