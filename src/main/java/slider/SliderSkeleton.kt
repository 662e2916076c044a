package slider

/**
 * Whether a slider shows its loading skeleton instead of its items: while it has no items yet
 * (the profile's account slider and its heading, DsProfileAccountsSlider's skeletonSliderItems).
 */
fun shouldShowSkeleton(items: List<*>): Boolean = items.isEmpty()
