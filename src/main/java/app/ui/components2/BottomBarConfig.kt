/*
 * Settings for an action bar with one required button and one optional button.
 */
package app.ui.components2

import com.yx360.design.compose.atoms.DsActionBar
import com.yx360.design.compose.atoms.DsButtonConfig

data class BottomBarConfig(
    val variant: DsActionBar.Variant,
    val firstButtonConfig: DsButtonConfig,
    val secondButtonConfig: DsButtonConfig? = null,
)
