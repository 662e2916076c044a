/*
 * A display item for styled log text.
 */
package app.ui.models

import android.text.SpannedString

data class LogDisplayModel(
    override val id: String,
    val content: SpannedString,
) : DisplayModel {
    companion object {
        /**
         * Always uses the same id, so two empty models with equal content compare equal.
         */
        fun createEmpty(content: SpannedString) = LogDisplayModel(
            id = "empty_id",
            content = content
        )
    }
}
