/*
 * Screens a plaque can show, each paired with a string value.
 */
package com.lanvivan.core.plus.home.plaque

enum class PlaqueScreen(val value: String) {
    MyBooks("my_books")
}
