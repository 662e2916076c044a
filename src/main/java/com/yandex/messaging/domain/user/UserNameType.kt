/*
 * Three name kinds, where DELETED marks a user who was removed.
 */
package com.yandex.messaging.domain.user

enum class UserNameType {
    NORMAL,

    /**
     * Пользователь удален
     */
    DELETED,

    NOT_FOUND
}
