/*
 * Two grant scopes a versatile request can ask for: ALWAYS or IN_APP.
 */
package com.yandex.quark.core.common.internal.capability.permissions

internal enum class GrantType {
    ALWAYS,
    IN_APP,
}
