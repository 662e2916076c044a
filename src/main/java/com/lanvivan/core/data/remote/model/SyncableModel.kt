/*
 * Declares the identifier, change count and removal flag that a synced record exposes.
 */
package com.lanvivan.core.data.remote.model

interface SyncableModel {
    val uuid: String
    val changesCount: Long
    val isRemoved: Boolean
}
