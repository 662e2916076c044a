/*
 * Reads values from theme attributes. resolveAttributeValue resolves references fully and returns
 * null when the attribute is missing. The typed helpers turn that null into a default or, for
 * integers, into an exception.
 */
package ui.support

import android.content.res.Resources
import android.util.TypedValue
import androidx.annotation.AttrRes

internal fun Resources.Theme.resolveAttributeValue(
    @AttrRes attr: Int
): TypedValue? {
    val tmp = TypedValue()
    return if (resolveAttribute(attr, tmp, true)) tmp else null
}

/**
 * Any nonzero data counts as true.
 */
@Suppress("unused")
internal fun Resources.Theme.getBooleanAttr(
    @AttrRes attr: Int,
    defaultValue: Boolean = false
) = resolveAttributeValue(attr)?.let { it.data != 0 } ?: defaultValue


/**
 * @throws IllegalArgumentException if there is no integer for passed attribute
 */
@Suppress("unused")
internal fun Resources.Theme.getIntegerAttr(
    @AttrRes attr: Int,
) = resolveAttributeValue(attr)?.data ?: throw IllegalArgumentException("No integer for passed attribute")

/**
 * Returns defaultValue, 0 unless given, when the attribute does not resolve.
 */
@Suppress("unused")
internal fun Resources.Theme.getResourceIdAttr(
    @AttrRes attr: Int,
    defaultValue: Int = 0,
) = resolveAttributeValue(attr)?.resourceId ?: defaultValue
