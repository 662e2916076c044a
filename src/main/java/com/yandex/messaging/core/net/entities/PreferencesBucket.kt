package com.yandex.messaging.core.net.entities

/**
 * The user's preferences as the server syncs them (the "preferences" bucket): its version and
 * the values (the automatic status and its notifications). JSON names are the field names.
 */
class PreferencesBucket : Bucket() {
    @JvmField var version: Long = 0L
    @JvmField var preferences: Value = Value()

    class Value {
        /** Null when the server holds no value: callers take it as off. */
        @JvmField var veltevanAutoStatus: Boolean? = null
        @JvmField var veltevanAutoStatusNotifications: Boolean? = null
    }
}
