/*
 * One host entry, with separate flags for auth and events availability.
 */
package com.lanvivan.feature.flags.api.domain.configs

data class WhitelistItem(val host: String, val authAvailable: Boolean, val eventsAvailable: Boolean)
