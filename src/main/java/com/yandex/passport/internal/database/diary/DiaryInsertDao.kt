/*
 * Declares the insert operations for diary method and parameter rows, each returning a Long.
 */
package com.yandex.passport.internal.database.diary

import androidx.room.RoomDatabase

abstract class DiaryInsertDao(
    private val db: RoomDatabase
) {

    abstract fun insertMethod(entity: DiaryMethodEntity): Long

    abstract fun insertParameter(entity: DiaryParameterEntity): Long
}
