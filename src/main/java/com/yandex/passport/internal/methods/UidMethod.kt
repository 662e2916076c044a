/*
 * Wraps a non-null PassportUidImpl in a KeyValueParam keyed by ParentUidMethod.INSTANCE.
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.api.PassportUidImpl

internal class UidMethod(uid: PassportUidImpl) : KeyValueParam<PassportUidImpl?>(ParentUidMethod.INSTANCE, uid)
