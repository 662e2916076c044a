package app.ui.models

/**
 * A row of the debug panel's lists; rows are told apart by [id].
 */
interface DisplayModel {
    val id: String
}
