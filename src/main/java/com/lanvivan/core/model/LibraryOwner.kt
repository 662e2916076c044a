/*
 * Three-way marker: not in the library, in the main library, or in a child library.
 */
package com.lanvivan.core.model

enum class LibraryOwner {
    NOT_IN_LIBRARY, IN_MAIN_LIBRARY, IN_CHILD_LIBRARY
}
