/*
 * Bundles section visibility, both banner states and a feature flag switch.
 */
package app.childaccount

data class ChildSectionState(
    val isVisible: Boolean,
    val childModeBanner: ChildModeBannerState,
    val childAccountBanner: ChildAccountBannerState,
    val isFlagEnabled: Boolean,
)
