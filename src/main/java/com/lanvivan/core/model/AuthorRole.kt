/*
 * Contributor roles, each with a string value and priority 1 through 5.
 */
package com.lanvivan.core.model

enum class AuthorRole(val value: String, val priority: Int) {
    Author("author", 1),
    Narrator("narrator", 2),
    Translator("translator", 3),
    Illustrator("illustrator", 4),
    Publisher("publisher", 5)
}
