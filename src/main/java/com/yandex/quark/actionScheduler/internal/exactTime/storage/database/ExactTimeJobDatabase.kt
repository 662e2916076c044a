/*
 * Abstract Room database type for exact-time jobs, with an empty companion object for extensions.
 */
package com.yandex.quark.actionScheduler.internal.exactTime.storage.database

import androidx.room.RoomDatabase

abstract class ExactTimeJobDatabase : RoomDatabase() {

    companion object
}
