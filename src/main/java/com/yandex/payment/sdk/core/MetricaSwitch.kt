/*
 * Two-state setting, OFF or DEPENDENT, with no attached behaviour.
 */
package com.yandex.payment.sdk.core

enum class MetricaSwitch {
    OFF,
    DEPENDENT,
}
