/*
 * Names where an offset came from, tagged with the JSON names "ntp" and "server".
 */
package com.lanvivan.core.data.sync

import json.JsonName

public enum class SyncedTimeOffsetSource {
    @JsonName("ntp")
    NTP,
    @JsonName("server")
    SERVER
}
