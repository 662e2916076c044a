/*
 * Two mission states: one for work in progress and one for work that is done.
 */
package com.yandex.plus.home.datasource.openapi.models

enum class `NetworkMissionDtoModel$Status` {
    IN_PROGRESS,

    DONE
}
