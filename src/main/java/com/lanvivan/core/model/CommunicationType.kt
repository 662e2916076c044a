/*
 * Two communication channels, email and phone, with no extra data.
 */
package com.lanvivan.core.model

enum class CommunicationType {
    EMAIL, PHONE
}
