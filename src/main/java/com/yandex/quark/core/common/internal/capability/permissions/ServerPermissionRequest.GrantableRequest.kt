/*
 * Maps each grantable permission request to its Permission2 singleton. The entries mirror
 * Grantable one for one, so adding a permission to one enum leaves the other unchanged.
 */
package com.yandex.quark.core.common.internal.capability.permissions

import app.permission.Permission2

internal enum class GrantableRequest(
    val quarkPermission: Permission2,
) {
    ALLOW_READ_CONTACTS(quarkPermission = Permission2.ReadContacts.INSTANCE),
    ALLOW_CALL_PHONE(quarkPermission = Permission2.CallPhone.INSTANCE),
    ALLOW_POST_NOTIFICATIONS(quarkPermission = Permission2.PostNotification.INSTANCE),
    ALLOW_READ_CALENDAR(quarkPermission = Permission2.ReadCalendar.INSTANCE),
    ALLOW_WRITE_CALENDAR(quarkPermission = Permission2.WriteCalendar.INSTANCE),
    ALLOW_SCHEDULE_EXACT_ALARMS(quarkPermission = Permission2.ScheduleExactAlarm.INSTANCE),
}
