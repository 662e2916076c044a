/*
 * Wraps an UpgradeStatusRequestType as a key-value parameter keyed by
 * PassportUpgradeStatusMethod2.INSTANCE, visible only inside the module.
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.internal.upgrader.UpgradeStatusRequestType

internal class UpgradeStatusRequest(requestType: UpgradeStatusRequestType) : KeyValueParam<UpgradeStatusRequestType>(PassportUpgradeStatusMethod2.INSTANCE, requestType)
