/*
 * Three states, each carrying its own name as its status string.
 */
package com.yandex.messaging.internal.authorized.notifications

enum class UpdateStatus(val status: String) {
    PUBLISHED("PUBLISHED"),
    REMOVED("REMOVED"),
    DONT_TOUCH("DONT_TOUCH")
}
