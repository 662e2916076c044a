/*
 * Lists the family roles a user can hold: parent, child or none.
 */
package com.yandex.plus.pay.api.model

public enum class FamilyRole {
    PARENT,
    CHILD,
    NONE
}
