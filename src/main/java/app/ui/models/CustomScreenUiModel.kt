/*
 * A display item pairing an id and title with a screen factory.
 */
package app.ui.models

import debugscreens.ScreenFactory

public data class CustomScreenUiModel(
    override val id: String,
    val title: String,
    val factory: ScreenFactory,
) : DisplayModel
