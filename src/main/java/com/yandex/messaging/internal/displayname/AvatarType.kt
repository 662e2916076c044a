/*
 * Kind of avatar shown; DisplayUserData.createEmpty pairs EMPTY with a blank drawable.
 */
package com.yandex.messaging.internal.displayname

enum class AvatarType {
    ICON,
    PLACEHOLDER,
    EMPTY
}
