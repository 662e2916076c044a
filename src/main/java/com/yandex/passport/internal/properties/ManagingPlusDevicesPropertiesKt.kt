package com.yandex.passport.internal.properties

import com.yandex.passport.api.ChangeProperties

/**
 * Builds the implementation from ChangeProperties through ManagingPlusDevicesPropertiesImpl.fromProperties.
 */
internal fun ChangeProperties.toManagingPlusDevicesProperties(): ManagingPlusDevicesPropertiesImpl {
    return ManagingPlusDevicesPropertiesImpl.fromProperties(this)
}
