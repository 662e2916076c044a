/*
 * Exposes a record's current uuid alongside its initial uuid.
 */
package com.lanvivan.core.data.remote.model

interface UuidMigrationModel {
    val uuid: String
    val initUuid: String
}
