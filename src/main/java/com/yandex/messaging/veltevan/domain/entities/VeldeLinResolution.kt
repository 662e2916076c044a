/*
 * Lists five possible outcomes: success, declined, missed, canceled by caller, unknown.
 */
package com.yandex.messaging.veltevan.domain.entities

public enum class VeldeLinResolution {
    Success,
    Declined,
    Missed,
    CanceledByCaller,
    Unknown,
}
