/*
 * Carries the account uid, theme, service, brand and force-show flag for the plus-devices screen;
 * PlusDevicesModule reads its theme.
 */
package com.yandex.passport.internal.ui.sloth.plusdevices

import com.yandex.passport.common.core.Uid
import com.yandex.passport.common.ui.AppTheme

internal data class ManagingPlusDevicesProperties(
    val uid: Uid,
    val theme: AppTheme,
    val service: String,
    val brand: String,
    val isForceShowManagingPlusDevices: Boolean,
)
