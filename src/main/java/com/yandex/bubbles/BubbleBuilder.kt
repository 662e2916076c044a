/*
 * Holds the options that createBubble reads after running its init block. Inside that block only
 * the var properties can change; the val properties keep their defaults.
 */
package com.yandex.bubbles

import android.graphics.Point
import android.widget.TextView

class BubbleBuilder(
    var text: String? = null,
    var messageId: Int? = null,
    var backgroundColor: Int? = null,
    val backgroundColorRes: Int? = null,
    val style: BubbleStyle = BubbleStyle.CUSTOM_BACKGROUND,
    val locationPrecision: Point = Point(),
    val startAnchor: Bubble.Anchor? = null,
    val endAnchor: Bubble.Anchor? = null,
    val onDismissListener: () -> Unit = {},
    val onActionClick: (() -> Unit)? = null,
    val onCloseClick: (() -> Unit)? = null,
    var messageInitializer: ((TextView) -> Unit)? = null
)
