/*
 * Holds the two veltevanAutoStatus flags in row 1; building from a PreferencesBucket.Value turns
 * each missing flag into false.
 */
package com.yandex.messaging.core.db.personal

import com.yandex.messaging.core.net.entities.PreferencesBucket

data class PersonalPreferencesEntity(
    val rowId: Long,
    val veltevanAutoStatus: Boolean,
    val veltevanAutoStatusNotifications: Boolean,
) {
    constructor(bucket: PreferencesBucket.Value) : this(1, bucket.veltevanAutoStatus ?: false, bucket.veltevanAutoStatusNotifications ?: false)
}
