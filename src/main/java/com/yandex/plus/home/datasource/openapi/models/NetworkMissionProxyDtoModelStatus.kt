/*
 * Seven status values, from not accepted, through in progress, to completed or achieved.
 */
package com.yandex.plus.home.datasource.openapi.models

enum class `NetworkMissionProxyDtoModel$Status` {
    NOT_ACCEPTED,

    NOT_STARTED,

    IN_PROGRESS,

    EXPIRED,

    FAILED,

    COMPLETED,

    ACHIEVED
}
