/*
 * Maps each grantable server permission to its Permission2 singleton through quarkPermission. The
 * six entries match GrantableRequest in name, order and Permission2 value.
 */
package com.yandex.quark.core.common.internal.capability.permissions

import app.permission.Permission2

/**
 * Callers reach the app-side permission through quarkPermission.
 */
internal enum class Grantable(
    val quarkPermission: Permission2,
) {
    ALLOW_READ_CONTACTS(quarkPermission = Permission2.ReadContacts.INSTANCE),
    ALLOW_CALL_PHONE(quarkPermission = Permission2.CallPhone.INSTANCE),
    ALLOW_POST_NOTIFICATIONS(quarkPermission = Permission2.PostNotification.INSTANCE),
    ALLOW_READ_CALENDAR(quarkPermission = Permission2.ReadCalendar.INSTANCE),
    ALLOW_WRITE_CALENDAR(quarkPermission = Permission2.WriteCalendar.INSTANCE),
    ALLOW_SCHEDULE_EXACT_ALARMS(quarkPermission = Permission2.ScheduleExactAlarm.INSTANCE),
}
