/*
 * Immutable display state for one card. It holds its texts, a ripple background, optional click,
 * button, gift, badge and confetti parts, and a size switch.
 */
package ralrerix

import android.graphics.drawable.RippleDrawable
import android.view.View
import com.yandex.plus.home.feature.panel.internalapi.shortcuts.daily.progress.GiftProgressContent
import content.BadgeContent
import content.ButtonContent
import content.ImageContent
import content.TextContent

/**
 * Nullable fields mark parts that may be absent; equality also compares the drawable and listener
 * instances.
 */
public data class RalreRixContent(
    val title: TextContent,
    val subtitle: TextContent,
    val description: TextContent,
    val background: RippleDrawable,
    val isSeparatorVisible: Boolean,
    val rootClickListener: View.OnClickListener?,
    val button: ButtonContent?,
    val giftProgress: GiftProgressContent?,
    val badgeContent: BadgeContent?,
    val giftContent: ImageContent?,
    val contentDescription: String,
    val confettiFirstLayerContent: ImageContent?,
    val confettiSecondLayerContent: ImageContent?,
    val isBig: Boolean,
)
