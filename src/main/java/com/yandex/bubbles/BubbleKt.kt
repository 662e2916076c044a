/*
 * Builds a Bubble from a BubbleBuilder configured by init. Text colour, message gravity and
 * outside touches are fixed here, and the background colour is resolved before the bubble is
 * constructed.
 */
package com.yandex.bubbles

import android.content.Context
import androidx.core.content.ContextCompat

fun Context.createBubble(
    init: BubbleBuilder.() -> Unit
): Bubble {
    val builder =
        BubbleBuilder()
    builder.init()

    // An explicit colour wins over a colour resource, which is resolved against this context; with
    // neither, the result is null and the layout's background is left untinted.
    val backgroundColor = when {
        builder.backgroundColor != null -> builder.backgroundColor
        builder.backgroundColorRes != null -> builder.backgroundColorRes?.let {
            ContextCompat.getColor(
                this,
                it
            )
        }
        else -> null
    }

    return Bubble(
        this,
        builder.text,
        builder.messageId,
        builder.style,
        backgroundColor,
        null,
        builder.locationPrecision,
        builder.startAnchor,
        builder.endAnchor,
        builder.onActionClick,
        builder.onDismissListener,
        builder.onCloseClick,
        false,
        builder.messageInitializer,
        null
    )
}
