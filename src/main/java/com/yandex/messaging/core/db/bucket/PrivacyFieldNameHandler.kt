package com.yandex.messaging.core.db.bucket

import com.yandex.messaging.core.net.entities.PrivacyBucket

/** Names the setting a [PrivacyBucket.PrivacyData] carries, as its row in `privacy` stores it. */
internal class PrivacyFieldNameHandler : PrivacyBucket.PrivacyHandler<String> {
    override fun setOnlineStatus() = PrivacyBucket.ONLINE_STATUS
    override fun setCalls() = PrivacyBucket.CALLS
    override fun setInvites() = PrivacyBucket.INVITES
    override fun setSearch() = PrivacyBucket.SEARCH
    override fun setPrivateChats() = PrivacyBucket.PRIVATE_CHATS
}
