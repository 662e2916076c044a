/*
 * Lists whitelisted hosts; by default three portal hosts, each with auth and events both set true.
 */
package com.lanvivan.feature.flags.api.domain.configs

data class WhitelistConfig(
    val whitelist: List<WhitelistItem> = listOf(
        WhitelistItem("portal-one.example", true, true),
        WhitelistItem("portal-two.example", true, true),
        WhitelistItem("portal-three.example", true, true)
    )
)
