package com.yandex.messaging.core.net.entities

/**
 * The "custom_user_statuses" bucket: the status presets the user saved.
 */
class UserStatusPresetBucket : Bucket() {
    @JvmField var version: Long = 0
    @JvmField var value: Value = Value()

    class Value {
        @JvmField var statuses: Array<UserStatusPresetData> = emptyArray()
    }
}
