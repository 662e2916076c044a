package com.yandex.passport.api

import kotlinx.coroutines.flow.Flow

/**
 * Opens the screen managing the devices bound to an account's Plus subscription for one activity;
 * every time that screen closes, its answer comes through [getResults].
 */
interface ManagingPlusDevicesLauncher {
    fun getResults(): Flow<PassportResult>

    fun launch(properties: ManagingPlusDevicesProperties)
}
