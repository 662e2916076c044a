package com.yandex.passport.api.mapper

import com.yandex.passport.internal.account.passportUidToUid
import com.yandex.passport.internal.properties.ManagingPlusDevicesPropertiesImpl
import com.yandex.passport.internal.ui.sloth.plusdevices.ManagingPlusDevicesProperties

/**
 * Builds the Plus devices screen state, converting uid and theme; service, brand and the force-show flag are
 * copied as they are.
 */
internal fun ManagingPlusDevicesPropertiesImpl.toPlusDevicesState(): ManagingPlusDevicesProperties =
    ManagingPlusDevicesProperties(
        uid = passportUidToUid(uid),
        theme = theme.toAppTheme(),
        service = service,
        brand = brand,
        isForceShowManagingPlusDevices = isForceShowManagingPlusDevices
    )
