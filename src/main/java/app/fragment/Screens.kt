/*
 * Builds FragmentScreen2 values, optionally folding argument entries into the screen key so the
 * arguments become part of it.
 */
package app.fragment

import androidx.fragment.app.Fragment

fun screen(key: String, factory: () -> Fragment) : FragmentScreen2 = FragmentScreen(key, factory)

fun screenWithArguments(arguments: Map<String, *>, key: String, factory: () -> Fragment) : FragmentScreen2 {
    val keyWithArguments = buildString {
        append(key)
        // Entries go in map iteration order with no separator between them, so key "list" with
        // {id=5, page=2} yields "listid = 5page = 2".
        arguments.forEach { argument ->
            append("${argument.key} = ${argument.value}")
        }
    }
    return FragmentScreen(keyWithArguments, factory)
}
