/*
 * Wraps a list of uids, which may contain nulls, in a KeyValueParam keyed by
 * UidsListMethod.INSTANCE.
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.api.PassportUidImpl

internal class UidListMethod(uids: List<PassportUidImpl?>) : KeyValueParam<List<PassportUidImpl?>>(UidsListMethod.INSTANCE, uids)
