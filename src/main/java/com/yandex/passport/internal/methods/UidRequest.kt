/*
 * Wraps a PassportUidImpl as a key-value parameter keyed by ChildUidMethod.INSTANCE.
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.api.PassportUidImpl

class UidRequest(uid: PassportUidImpl) : KeyValueParam<PassportUidImpl?>(ChildUidMethod.INSTANCE, uid)
