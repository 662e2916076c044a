/*
 * Reads resolved theme attributes as boolean, int, float or color values, and wraps a Context with
 * a locale override.
 */
package app.platform2

import android.content.Context
import android.content.res.Configuration
import android.util.TypedValue
import java.util.Locale

fun Context.resolveBoolean(attr: Int): Boolean {
    val data = TypedValue()
    theme.resolveAttribute(attr, data, true)
    // Any nonzero data counts as true.
    return data.data != 0
}

fun Context.resolveInt(attr: Int): Int {
    val data = TypedValue()
    theme.resolveAttribute(attr, data, true)
    return data.data
}

/**
 * The alpha comes from a separate float attribute and is applied to the resolved color.
 */
fun Context.resolveColor(colorAttr: Int, alphaAttr: Int): Int =
    ColorUtils.colorWithAlphaFraction(resolveInt(colorAttr), resolveFloat(alphaAttr))

fun Context.resolveFloat(attr: Int): Float {
    val data = TypedValue()
    theme.resolveAttribute(attr, data, true)
    return data.float
}

/**
 * A null locale returns this context itself. Otherwise the configuration is copied, so the
 * original resources stay untouched.
 */
fun Context.withLocale(locale: Locale?): Context = locale?.let { l ->
    val configuration = Configuration(resources.configuration)
    configuration.setLocale(l)
    createConfigurationContext(configuration)
} ?: this
