/*
 * No preparation, or preparation of one media id.
 */
package app.player

sealed class PreparationState {
    data object NotPreparing : PreparationState()
    class Preparing(val mediaId: String) : PreparationState()
}
