/*
 * Four plain status constants with no data or behavior attached here.
 */
package com.yandex.messaging.domain.user

enum class DeletedShownStatus {
    EmptyStatus,
    DeletedInOrg,
    DeletedAccount,
    NormalStatus,
}
