/*
 * Holds shared text styles for roundabout views as ViewConfigurer values. Each style casts the
 * view it gets, then sets the text size in sp, a color resource and a font resource.
 * primaryTitleStyle and primaryHeadlineStyle apply identical settings.
 */
package com.yandex.passport.internal.ui.bouncer.roundabout

import android.widget.TextView
import app.android.ViewConfigurer
import app.views.ViewStyler
import com.google.android.material.chip.Chip
import com.yandex.passport.R

internal object RoundaboutTextStyles {

    /**
     * Passing a view that is not a TextView throws ClassCastException at the cast.
     */
    val primaryTitleStyle = ViewConfigurer {
        (it as TextView).run {
            textSize = 16f
            ViewStyler.setTextColorResource(this, R.color.passport_roundabout_text_primary)
            ViewStyler.setFontResource(this, com.yandex.android.uikit.fonts.ya_medium.R.font.ys_text_medium)
        }
    }

    val secondaryTextStyle = ViewConfigurer {
        (it as TextView).run {
            textSize = 14f
            ViewStyler.setTextColorResource(this, R.color.passport_roundabout_text_secondary)
            ViewStyler.setFontResource(this, com.yandex.android.uikit.fonts.ya_regular.R.font.ys_text_regular)
        }
    }

    val primaryHeadlineStyle = ViewConfigurer {
        (it as TextView).run {
            textSize = 16f
            ViewStyler.setTextColorResource(this, R.color.passport_roundabout_text_primary)
            ViewStyler.setFontResource(this, com.yandex.android.uikit.fonts.ya_medium.R.font.ys_text_medium)
        }
    }

    /**
     * Unlike the other styles, this one requires a Chip, so a plain TextView fails the cast; a
     * Chip is still a TextView, so the other styles accept it.
     */
    val chipStyle = ViewConfigurer {
        (it as Chip).run {
            textSize = 14f
            ViewStyler.setTextColorResource(this, R.color.passport_roundabout_text_primary)
            ViewStyler.setFontResource(this, com.yandex.android.uikit.fonts.ya_regular.R.font.ys_text_regular)
        }
    }

    /**
     * Caption is the only 12 sp style, and it uses the primary color with the regular font.
     */
    val captionStyle = ViewConfigurer {
        (it as TextView).run {
            textSize = 12f
            ViewStyler.setTextColorResource(this, R.color.passport_roundabout_text_primary)
            ViewStyler.setFontResource(this, com.yandex.android.uikit.fonts.ya_regular.R.font.ys_text_regular)
        }
    }
}
