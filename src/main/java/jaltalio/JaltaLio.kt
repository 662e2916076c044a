/*
 * Immutable result of loadJaltaLio; banners default to none closed and the view to collapsed.
 */
package jaltalio

import app.showcase.Showcase

data class JaltaLio(
    val popularQueries: List<String>,
    val showcase: Showcase?,
    val isReleasingEnabled: Boolean,
    val closedBannerIds: Set<String> = emptySet(),
    val isExpanded: Boolean = false,
)
