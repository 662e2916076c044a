/*
 * Extension giving a ManagingPlusDevicesPropertiesImpl for any ManagingPlusDevicesProperties
 * receiver, so callers get the concrete class rather than the interface.
 */
package com.yandex.passport.internal.properties

import com.yandex.passport.api.ManagingPlusDevicesProperties

/**
 * Builds the implementation from ManagingPlusDevicesProperties through ManagingPlusDevicesPropertiesImpl.fromProperties.
 */
internal fun ManagingPlusDevicesProperties.toManagingPlusDevicesProperties(): ManagingPlusDevicesPropertiesImpl {
    return ManagingPlusDevicesPropertiesImpl.fromProperties(this)
}
