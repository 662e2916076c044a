package com.yx360.design.compose.atoms

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import app.icons.ChevronOffsetRightOutlineSm
import app.icons.theme.Defaults

/**
 * Closed set of trailing controls, so a `when` over it must cover every case and adding a subtype
 * breaks such callers at compile time. NoneConfig stands for no control.
 */
public sealed interface ControlConfig {
  /**
   * A null tint leaves the colour unset here.
   */
  public data class ChevronConfig(
    val icon: ImageVector = Defaults.INSTANCE.ChevronOffsetRightOutlineSm,
    val tint: Color? = null,
  ) : ControlConfig

  /**
   * The click callback has no default, so every button must supply one; `loadingIndicator`
   * defaults to false.
   */
  public data class ButtonConfig(
    val title: String,
    val variant: DsButton.Style,
    val size: DsButton.Size = DsButton.Size.Md,
    val enabled: Boolean = true,
    val loadingIndicator: Boolean = false,
    val loadingContentDescription: String? = null,
    val onClick: () -> Unit,
    val transparent: Boolean = false,
  ) : ControlConfig

  public data class ToggleConfig(
    val selected: Boolean,
    val enabled: Boolean = true,
    val onSelectedChange: (Boolean) -> Unit,
  ) : ControlConfig

  /**
   * Unlike ToggleConfig and RadioConfig, `enabled` has no default here, so callers must always pass it.
   */
  public data class CheckboxConfig(
    val state: DsCheckbox.State,
    val enabled: Boolean,
    val onStateChanged: (DsCheckbox.State) -> Unit,
  ) : ControlConfig

  public data class RadioConfig(
    val selected: Boolean,
    val enabled: Boolean = true,
    val onClick: () -> Unit,
  ) : ControlConfig

  public data object NoneConfig : ControlConfig
}
