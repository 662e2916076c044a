package com.yandex.passport.internal.properties

import com.yandex.passport.api.ChangeProperties

/**
 * Builds the implementation from ChangeProperties through ManagingPlusDevicesPropertiesImpl.from.
 */
internal fun ChangeProperties.toManagingPlusDevicesProperties(): ManagingPlusDevicesPropertiesImpl {
    return ManagingPlusDevicesPropertiesImpl.from(this)
}
