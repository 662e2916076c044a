/*
 * Holds only the nested PlaqueType enum, with default and conditional kinds.
 */
package com.yandex.plus.home.plaque.widget

class PlusPlaqueAnimator {

    enum class PlaqueType {
        DEFAULT,
        CONDITIONAL,
    }
}
