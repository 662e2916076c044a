/*
 * Defines parcelable text that becomes a String only when a Context is available. Variants hold a
 * literal, a string or plural resource with arguments, nested texts joined by a separator, or a
 * wrapper that lowercases the first character. resolve walks this tree recursively, and asString
 * takes the Context from Compose.
 */
package com.lanvivan.core.ui.utils

import android.content.Context
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * Class representing an inner string or an external string resource.
 *
 * The text is resolved into a string with a Context when it is shown.
 */
@Parcelize
sealed class UiText : Parcelable {

    data class DynamicString(val value: String) : UiText()

    class StringResource(val resourceId: Int, vararg val args: @RawValue Any) : UiText()

    class PluralsResource(val resourceId: Int, val count: Int, vararg val args: @RawValue Any) : UiText()

    class CombinedResources(val resources: Array<UiText>, val separator: String = " ") : UiText()

    data object Empty : UiText()

    // переводит первую букву текста в нижний регистр
    data class LowercaseFirstLetter(val inner: UiText) : UiText()

    @Composable
    fun asString(): String = resolve(LocalContext.current)

    /**
     * Nested UiText arguments of a StringResource are resolved before formatting, so one resource
     * can embed another; plural arguments are passed as given.
     */
    fun resolve(context: Context): String {
        return when (this) {
            is Empty -> ""

            is DynamicString -> value

            is StringResource -> context.getString(resourceId, *args.map { if (it is UiText) it.resolve(context) else it }.toTypedArray())

            is PluralsResource -> {
                context.resources.getQuantityString(resourceId, count, *args)
            }

            is CombinedResources -> {
                // Example: a name text and the and_other resource, joined with the default
                // separator, become the name, a space, then the and_other text.
                resources
                    .filterNotNull()
                    .map { it.resolve(context) }
                    .joinToString(separator = separator)
            }

            is LowercaseFirstLetter -> inner.resolve(context).replaceFirstChar { it.lowercase() }
        }
    }

    val isEmpty: Boolean get() = this is Empty
}
