package com.yandex.messaging.core.db.users

/**
 * The users' rights, as DatabaseModule binds them: served by the users DAO. Written from its caller,
 * which calls no member.
 */
interface UserRightsDao
