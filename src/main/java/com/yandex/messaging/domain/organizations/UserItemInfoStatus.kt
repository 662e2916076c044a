package com.yandex.messaging.domain.organizations

/** What a user row shows under the name: the organization's view, the e-mail or the status. */
enum class UserItemInfoStatus {
    Corporate,
    Email,
    Status
}
