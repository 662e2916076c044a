/*
 * Three navigation kinds, each carrying a fixed lowercase string value.
 */
package com.lanvivan.core.model

enum class NavigationType(val value: String) {
    SHOWCASE("showcase"), TOPIC("topic"), OTHER("other")
}
