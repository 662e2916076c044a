/*
 * Turns any PassportUid into the concrete PassportUidImpl through PassportUidImpl.fromUid.
 */
package com.yandex.passport.api

public fun PassportUid.toImpl(): PassportUidImpl = PassportUidImpl.fromUid(this)
