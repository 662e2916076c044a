package device

import android.content.res.Resources

/**
 * Whether the device is a tablet: its smallest screen width is 600dp or more, the width from which
 * the app's tablet resources (values-sw600dp) apply.
 */
val isTablet: Boolean
    get() = Resources.getSystem().configuration.smallestScreenWidthDp >= 600
