/*
 * Resolves a per-user value for a key; the default companion returns the key unchanged.
 */
package profile.account.api

import account.Uid

interface KeyResolver {
    fun resolveKey(uid: Uid, key: String?): Any?

    companion object IdentityKeyResolver : KeyResolver {
        override fun resolveKey(uid: Uid, key: String?): Any? = key
    }
}
