/*
 * Holds one account linked to a master uid, together with its display data and badges. Equality
 * and hashing cover all eight fields, and the nullable strings are compared null-safely.
 */
package com.yandex.passport.internal.entities

import com.yandex.passport.common.core.Uid

class MemberAccount(
    val uid: Uid,
    val masterUid: Uid,
    val accountType: AccountType,
    val displayLogin: String?,
    val publicName: String?,
    val phoneNumber: String,
    val avatarUrl: String?,
    val assignedBadges: Set<String>,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MemberAccount) return false

        if (uid != other.uid) return false
        if (masterUid != other.masterUid) return false
        if (accountType != other.accountType) return false
        if (displayLogin != other.displayLogin) return false
        if (publicName != other.publicName) return false
        if (phoneNumber != other.phoneNumber) return false
        if (avatarUrl != other.avatarUrl) return false
        if (assignedBadges != other.assignedBadges) return false

        return true
    }

    /**
     * Each nullable string adds 0 when null. The badge set hashes by its contents, so the same
     * badges in any order give the same hash, which matches Set equality in equals.
     */
    override fun hashCode(): Int {
        var result = uid.hashCode()
        result = 31 * result + masterUid.hashCode()
        result = 31 * result + accountType.hashCode()
        result = 31 * result + (displayLogin?.hashCode() ?: 0)
        result = 31 * result + (publicName?.hashCode() ?: 0)
        result = 31 * result + phoneNumber.hashCode()
        result = 31 * result + (avatarUrl?.hashCode() ?: 0)
        result = 31 * result + assignedBadges.hashCode()
        return result
    }

    /**
     * Prints every field as it is, including the phone number.
     */
    override fun toString(): String {
        return "MemberAccount(uid=$uid, masterUid=$masterUid, accountType=$accountType, displayLogin=$displayLogin, publicName=$publicName, phoneNumber=$phoneNumber, avatarUrl=$avatarUrl, assignedBadges=$assignedBadges)"
    }
}
