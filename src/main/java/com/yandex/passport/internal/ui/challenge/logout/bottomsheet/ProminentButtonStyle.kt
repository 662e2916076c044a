/*
 * Applies the prominent logout button look to a TextView: 16sp text in the on-brand colour, a
 * medium font, the prominent background drawable and a centred label.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import app.android.ViewConfigurer
import views.setFontResource
import views.setTextColorResource
import com.yandex.passport.R
import android.view.Gravity
import android.view.View
import android.widget.TextView

class ProminentButtonStyle : ViewConfigurer {
    override fun configure(view: View) {
        // Passing any view that is not a TextView makes this cast throw ClassCastException before
        // any styling is applied.
        val buttonView = view as TextView
        buttonView.setTextSize(16f)
        buttonView.setTextColorResource(R.color.passport_logout_on_brand_background)
        buttonView.setFontResource(com.yandex.android.uikit.fonts.ya_medium.R.font.ys_text_medium)
        buttonView.setBackgroundResource(R.drawable.passport_logout_prominent_button_background)
        buttonView.gravity = Gravity.CENTER
    }
}
