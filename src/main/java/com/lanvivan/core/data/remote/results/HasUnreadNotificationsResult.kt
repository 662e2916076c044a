/*
 * Carries one Boolean flag for unread notifications as a Result subtype.
 */
package com.lanvivan.core.data.remote.results


data class HasUnreadNotificationsResult(
    val hasUnreadNotifications: Boolean
) : Result()
