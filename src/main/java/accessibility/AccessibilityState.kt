/*
 * Three equal ways to ask the platform helper.
 */
package accessibility

import android.content.Context
import app.platform.AccessibilityUtils as PlatformAccessibility

// Whether the system's accessibility services are on, read through app.platform.AccessibilityUtils.

val Context.isAccessibilityEnabled: Boolean
    /**
     * The JvmName keeps this getter apart from the function below, which would otherwise share its
     * JVM name and signature.
     */
    @JvmName("accessibilityEnabled") get() = PlatformAccessibility.isAccessibilityEnabled(this)

fun Context.isAccessibilityEnabled(): Boolean = PlatformAccessibility.isAccessibilityEnabled(this)

/**
 * Renamed on the JVM for the same clash.
 */
@JvmName("isAccessibilityEnabledFor")
fun isAccessibilityEnabled(context: Context): Boolean = PlatformAccessibility.isAccessibilityEnabled(context)
