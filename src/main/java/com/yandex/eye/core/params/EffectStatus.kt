/*
 * Three effect states with no fields or methods of their own.
 */
package com.yandex.eye.core.params

public enum class EffectStatus {
    INACTIVE,
    LOADING,
    ACTIVE
}
