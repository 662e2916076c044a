package app.ui.models

/**
 * Display model for a section divider carrying its title.
 */
internal data class DividerItem(
    override val id: String,
    val title: String,
) : DisplayModel
