/*
 * Holds whether child mode is set up and an optional age restriction.
 */
package app.childaccount

data class ChildModeBannerState(
    val isModeSetup: Boolean,
    val setAgeRestriction: Int?,
)
