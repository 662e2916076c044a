/*
 * Immutable holder of the optional account uid, progress indicator settings and theme for the
 * set-current-account screen.
 */
package com.yandex.passport.internal.ui.challenge.changecurrent

import com.yandex.passport.common.core.Uid
import com.yandex.passport.common.ui.AppTheme
import com.yandex.passport.common.ui.progress.ProgressProperties

public data class SetCurrentAccountProperties(
  public val uid: Uid?,
  val progressProperties: ProgressProperties,
  val theme: AppTheme,
)
