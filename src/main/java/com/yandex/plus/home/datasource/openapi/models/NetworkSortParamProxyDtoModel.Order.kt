/*
 * Defines two sort directions: ascending ASC and descending DESC.
 */
package com.yandex.plus.home.datasource.openapi.models

enum class Order {
    ASC,
    DESC
}
