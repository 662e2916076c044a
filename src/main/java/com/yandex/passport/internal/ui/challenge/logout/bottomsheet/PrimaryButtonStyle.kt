/*
 * Applies the primary logout button look to a view handled as a TextView: 16sp text, the primary
 * colour, a medium font, the button background and a centred label.
 */
package com.yandex.passport.internal.ui.challenge.logout.bottomsheet

import app.android.ViewConfigurer
import views.setFontResource
import views.setTextColorResource
import com.yandex.passport.R
import android.view.Gravity
import android.view.View
import android.widget.TextView

class PrimaryButtonStyle : ViewConfigurer {
    override fun configure(view: View) {
        // A view that is not a TextView makes this cast throw ClassCastException.
        val buttonView = view as TextView
        buttonView.setTextSize(16f)
        buttonView.setTextColorResource(R.color.passport_logout_primary)
        buttonView.setFontResource(com.yandex.android.uikit.fonts.ya_medium.R.font.ys_text_medium)
        buttonView.setBackgroundResource(R.drawable.passport_logout_button_background)
        buttonView.gravity = Gravity.CENTER
    }
}
