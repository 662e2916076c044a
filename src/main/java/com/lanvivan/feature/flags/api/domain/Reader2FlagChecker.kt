/*
 * Reports whether the READER2 flag is on, asking the injected FlagsManager on each call.
 */
package com.lanvivan.feature.flags.api.domain

import javax.inject.Inject

class Reader2FlagChecker @Inject constructor(private val flagsManager: FlagsManager) {
    fun isReader2Enabled(): Boolean = flagsManager.isEnabled(FlagsManager.Flag.READER2)
}
