package com.yandex.messaging.core.db.users

/** The name some callers give the stored user's info, [UserInfo]. */
typealias UserInfo2 = UserInfo
