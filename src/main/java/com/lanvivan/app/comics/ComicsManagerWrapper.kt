package com.lanvivan.app.comics

import timespentapi.TimeSpentManager
import javax.inject.Inject

/**
 * All calls go to the injected manager, and init writes the tag on that same instance. Anything
 * else holding that instance also sees "comics".
 */
class ComicsManagerWrapper @Inject constructor(private val manager: TimeSpentManager) :
    TimeSpentManager by manager {
    init {
        manager.tag = "comics"
    }
}
