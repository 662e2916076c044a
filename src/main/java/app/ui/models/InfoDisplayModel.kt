/*
 * A display item holding styled text content under its id.
 */
package app.ui.models

import android.text.SpannedString

internal data class InfoDisplayModel(
    override val id: String,
    val content: SpannedString,
) : DisplayModel
