/*
 * Wraps a pair of uids, either of which may be null, in a KeyValueParam whose key is
 * MarathonItemAdapter.
 */
package com.yandex.passport.internal.methods

import com.yandex.passport.api.PassportUidImpl

internal class UidPairMethod(uids: Pair<PassportUidImpl?, PassportUidImpl?>) :
    KeyValueParam<Pair<PassportUidImpl?, PassportUidImpl?>>(MarathonItemAdapter, uids)
