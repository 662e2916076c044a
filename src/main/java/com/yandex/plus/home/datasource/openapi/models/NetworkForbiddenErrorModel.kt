/*
 * Holds no state; it only scopes the single FORBIDDEN error code.
 */
package com.yandex.plus.home.datasource.openapi.models

public class NetworkForbiddenErrorModel {
    public enum class Code {
        FORBIDDEN;
    }
}
