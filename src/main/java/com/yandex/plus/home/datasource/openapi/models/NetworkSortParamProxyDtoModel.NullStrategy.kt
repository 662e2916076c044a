/*
 * Defines two null placement choices: NULLS_FIRST and NULLS_LAST.
 */
package com.yandex.plus.home.datasource.openapi.models

enum class NullStrategy {
    NULLS_FIRST,
    NULLS_LAST
}
