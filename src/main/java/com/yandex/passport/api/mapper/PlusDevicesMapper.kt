package com.yandex.passport.api.mapper

import com.yandex.passport.internal.account.passportUidToUid
import com.yandex.passport.internal.properties.ManagingPlusDevicesPropertiesImpl
import com.yandex.passport.internal.ui.sloth.plusdevices.ManagingPlusDevicesProperties

/**
 * Builds the Plus devices screen state, converting uid and theme; service, brand and forceShow are
 * copied as they are.
 */
fun ManagingPlusDevicesPropertiesImpl.toPlusDevicesState(): ManagingPlusDevicesProperties =
    ManagingPlusDevicesProperties(
        uid = uid.passportUidToUid(),
        appTheme = theme.toAppTheme(),
        service = service,
        brand = brand,
        forceShow = forceShow
    )
