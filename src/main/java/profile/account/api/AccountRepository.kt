/*
 * Declares the account calls: confirming a uid, setting a nullable uid, and logging out.
 */
package profile.account.api

import account.Uid

interface AccountRepository {
    fun confirmUid(uid: Uid)

    suspend fun logout()

    suspend fun setUid(uid: Uid?)
}
