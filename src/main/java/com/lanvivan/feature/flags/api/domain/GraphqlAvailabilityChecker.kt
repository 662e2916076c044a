/*
 * Answers whether the GRAPHQL_AVAILABILITY flag is on by asking the injected FlagsManager on each
 * call.
 */
package com.lanvivan.feature.flags.api.domain

import javax.inject.Inject

class GraphqlAvailabilityChecker @Inject constructor(private val flagsManager: FlagsManager) {
    fun isGraphqlAvailable(): Boolean = flagsManager.isEnabled(FlagsManager.Flag.GRAPHQL_AVAILABILITY)
}
