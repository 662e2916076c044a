package app.messaging.urlpreview

import com.yandex.messaging.internal.urlpreview.UrlPreviewBackgroundStyle

/**
 * The corner radius types of a link preview's background, for
 * TimelineBackgroundDrawables.getDrawableForRadii: corners in the order top-left, top-right,
 * bottom-right, bottom-left; 0 the big radius, 1 the medium one (a corner that a neighbouring
 * message of the same group joins), 2 the small one (a corner joined to the message text above).
 * Under text ([UrlPreviewBackgroundStyle.LowHalfCorners]) the top corners are small; a preview that
 * is the whole message is rounded on all four. The group's neighbours join the corners on the
 * sender's side only ([sideRight]: the right-hand side).
 */
internal fun UrlPreviewBackgroundStyle.cornersPattern(
    sideRight: Boolean,
    joinedAbove: Boolean,
    joinedBelow: Boolean,
): IntArray {
    val above = if (joinedAbove) 1 else 0
    val below = if (joinedBelow) 1 else 0
    val topLeft: Int
    val topRight: Int
    if (this == UrlPreviewBackgroundStyle.LowHalfCorners) {
        topLeft = 2
        topRight = 2
    } else {
        topLeft = if (sideRight) 0 else above
        topRight = if (sideRight) above else 0
    }
    val bottomRight = if (sideRight) below else 0
    val bottomLeft = if (sideRight) 0 else below
    return intArrayOf(topLeft, topRight, bottomRight, bottomLeft)
}
