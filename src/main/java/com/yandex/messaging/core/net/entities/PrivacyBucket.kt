package com.yandex.messaging.core.net.entities

/**
 * The user's privacy settings as the server syncs them (the "privacy" bucket): its version and one
 * value per setting (who sees the user's online status, who may call, invite, find and write to
 * the user). JSON names are the field names.
 */
class PrivacyBucket(
    @JvmField val value: Value,
    @JvmField val version: Long,
) : Bucket() {
    /** The bucket asked for by name only (get_bucket). */
    constructor() : this(Value(), 0)

    class Value {
        @JvmField var onlineStatus: Int = 0
        @JvmField var calls: Int = 0
        @JvmField var invites: Int = 0
        @JvmField var search: Int = 0
        @JvmField var privateChats: Int = 0
    }

    /** One visit per setting; [PrivacyData.handle] calls the member of its own setting. */
    interface PrivacyHandler<T> {
        fun setOnlineStatus(): T
        fun setCalls(): T
        fun setInvites(): T
        fun setSearch(): T
        fun setPrivateChats(): T
    }

    /** A new value for one setting. */
    abstract class PrivacyData(@JvmField val value: Int) {
        abstract fun <T> handle(handler: PrivacyHandler<T>): T
    }

    class OnlineStatusPrivacyData(value: Int) : PrivacyData(value) {
        override fun <T> handle(handler: PrivacyHandler<T>): T = handler.setOnlineStatus()
    }

    class CallsPrivacyData(value: Int) : PrivacyData(value) {
        override fun <T> handle(handler: PrivacyHandler<T>): T = handler.setCalls()
    }

    class InvitesPrivacyData(value: Int) : PrivacyData(value) {
        override fun <T> handle(handler: PrivacyHandler<T>): T = handler.setInvites()
    }

    class SearchPrivacyData(value: Int) : PrivacyData(value) {
        override fun <T> handle(handler: PrivacyHandler<T>): T = handler.setSearch()
    }

    class PrivateChatsPrivacyData(value: Int) : PrivacyData(value) {
        override fun <T> handle(handler: PrivacyHandler<T>): T = handler.setPrivateChats()
    }

    companion object {
        /** The settings' names, as they are stored a row each. */
        const val ONLINE_STATUS = "onlineStatus"
        const val CALLS = "calls"
        const val INVITES = "invites"
        const val SEARCH = "search"
        const val PRIVATE_CHATS = "privateChats"

        /** Sets the setting named [fieldName] in [value]; an unknown name changes nothing. */
        @JvmStatic
        fun setFieldValue(value: Value, fieldName: String, fieldValue: Int) {
            when (fieldName) {
                ONLINE_STATUS -> value.onlineStatus = fieldValue
                CALLS -> value.calls = fieldValue
                INVITES -> value.invites = fieldValue
                SEARCH -> value.search = fieldValue
                PRIVATE_CHATS -> value.privateChats = fieldValue
            }
        }

        /** Every setting of [value], one [PrivacyData] each. */
        @JvmStatic
        fun fromValueToList(value: Value): List<PrivacyData> = listOf(
            OnlineStatusPrivacyData(value.onlineStatus),
            CallsPrivacyData(value.calls),
            InvitesPrivacyData(value.invites),
            SearchPrivacyData(value.search),
            PrivateChatsPrivacyData(value.privateChats),
        )
    }
}
