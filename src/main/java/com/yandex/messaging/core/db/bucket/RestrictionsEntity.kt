/*
 * Pairs a user id with whether that user is blacklisted.
 */
package com.yandex.messaging.core.db.bucket

data class RestrictionsEntity(
    val userId: String,
    val blacklisted: Boolean
)
