/*
 * Declares two network criterion values, REQUIRE and UNSPECIFIED, with no data attached.
 */
package com.yandex.quark.alice.actions.schedule

enum class NetworkCriterion {
    REQUIRE,
    UNSPECIFIED
}
