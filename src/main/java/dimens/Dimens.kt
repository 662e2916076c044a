package dimens

import androidx.compose.ui.unit.Dp

/**
 * Sizes a CRM banner's background is drawn with; without a corner size the corners are square.
 */
class Dimens(val cornerSize: Dp? = null)
