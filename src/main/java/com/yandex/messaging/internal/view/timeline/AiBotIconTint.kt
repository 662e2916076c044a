/*
 * Maps an AI bot action icon's type and value to a drawable paired with a theme colour attribute,
 * and tints an ImageView's current drawable from either a colour resource or a theme attribute.
 * The attribute half of the resolved pair is the kind of value tintWithThemeAttr takes.
 */
package com.yandex.messaging.internal.view.timeline

import android.widget.ImageView
import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.core.graphics.drawable.DrawableCompat
import com.yandex.messaging.R
import com.yandex.messaging.internal.entities.AiBotAction
import app.platform2.resolveInt
import assertions.Assertions

/**
 * Only type 0 with values 0 to 3 resolve: 0 and 2 pair with the secondary text colour attribute, 1
 * and 3 with the accent line colour attribute; every other type or value yields null.
 */
internal fun AiBotAction.Icon.resolveIconResources() : Pair<Int, Int>? =
    if (this.type == 0) {
        when (this.value) {
            0 ->
                R.drawable.msg_ic_just_like_ai_bot_action to R.attr.messagingCommonTextSecondaryColor

            1 ->
                R.drawable.msg_ic_pressed_like_ai_bot_action to R.attr.messagingCommonAccentLineColor

            2 ->
                R.drawable.msg_ic_just_dislike_ai_bot_action to R.attr.messagingCommonTextSecondaryColor

            3 ->
                R.drawable.msg_ic_pressed_dislike_ai_bot_action to R.attr.messagingCommonAccentLineColor

            else -> {
                // Null is returned whether or not assertions are enabled, so callers must handle
                // the missing pair.
                null.also {
                    if (!Assertions.isDisabled()) {
                        Assertions.fail("Unsupported icon VALUE " + this.value)
                    }
                }
            }
        }
    } else {
        null.also {
            if (!Assertions.isDisabled()) {
                Assertions.fail("Unsupported icon TYPE " + this.type)
            }
        }
    }

/**
 * The colour is read with a null theme, so colours that depend on the theme are not applied here;
 * only the drawable currently set on the view is tinted.
 */
internal fun ImageView.tintWithColorRes(@ColorRes colorRes: Int) =
    DrawableCompat.setTint(this.drawable, resources.getColor(colorRes, null))

/**
 * The attribute is resolved against this view's context, so the tint follows that context's theme.
 */
internal fun ImageView.tintWithThemeAttr(@AttrRes themeAttr: Int) =
    DrawableCompat.setTint(this.drawable, this.context.resolveInt(themeAttr))
