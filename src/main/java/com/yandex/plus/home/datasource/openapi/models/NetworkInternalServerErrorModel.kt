/*
 * Holds no state; it only scopes the single INTERNAL_SERVER_ERROR code.
 */
package com.yandex.plus.home.datasource.openapi.models

/**
 * Внутренняя ошибка сервиса
 */
public class NetworkInternalServerErrorModel {
    public enum class Code {
        INTERNAL_SERVER_ERROR;
    }
}
