/*
 * Joins and normalizes paths split by a separator, "/" by default. join drops empty parts, joins
 * the rest and normalizes the result. normalize splits the path, folds each component through
 * addComponent into a stack, and rebuilds it, restoring a leading separator for absolute paths and
 * a trailing one if present. Every step reads the separator through getSeparator(), and isAbsolute
 * and normalize are open, so a subclass that overrides them changes how both join and normalize
 * behave.
 */
package com.yandex.xplat.common

open class PathNormalizer(
    private val separator: String = "/"
) : PathFormatter {

    override fun join(paths: List<String>): String {
        // join(["a", "", "b/"]) gives "a/b/", and an empty or all-empty list gives ".".
        val joinedPath = paths.filter { item: String -> item.isNotEmpty() }.joinToString(getSeparator())
        return if (joinedPath.isNotEmpty()) {
            normalize(joinedPath)
        } else {
            "."
        }
    }

    open fun isAbsolute(p: String): Boolean {
        return p.startsWith(getSeparator())
    }

    open fun normalize(p: String): String {

        val isAbsolute = isAbsolute(p)
        // Checked before splitting because the trailing empty component is discarded by
        // addComponent.
        val hasTrailingSlash = p.endsWith(getSeparator())

        // Uses the fold from ListExtensionsKt, which takes the function first and the start value
        // second.
        val components = p.split(getSeparator()).fold({ acc: MutableList<String>, component: String ->
            addComponent(component, acc, isAbsolute)
            acc
        }, mutableListOf<String>())

        // Results that cancel out: "a/.." gives ".", "a/../" gives "./", and "/a/.." gives "/".
        if (components.isEmpty()) {
            if (isAbsolute) {
                return getSeparator()
            } else {
                return "." + if (hasTrailingSlash) getSeparator() else ""
            }
        }

        // Example: "/a/./b/../c/" leaves [a, c], which becomes "a/c", then "a/c/", then "/a/c/".
        var result = components.joinToString(getSeparator())

        if (hasTrailingSlash) {
            result += getSeparator()
        }

        if (isAbsolute) {
            result = getSeparator() + result
        }

        return result

    }

    private fun addComponent(s: String, list: MutableList<String>, isAbsolute: Boolean): MutableList<String> {

        // Empty components from doubled or edge separators, and ".", are dropped, so "a//./b"
        // gives "a/b".
        when (s) {
            "" -> {
                return list
            }
            "." -> {
                return list
            }
            ".." -> {

                // In an absolute path ".." is never kept and removes the last component, so
                // "/a/b/.." gives "/a".
                if (isAbsolute) {
                    list.removeLast()
                    return list
                } else {
                    // In a relative path ".." is kept when there is nothing to cancel or the
                    // previous entry is also "..", so "a/../.." gives "..".
                    if (list.size > 0 && list[list.size - 1] != "..") {
                        list.removeLast()
                        return list
                    } else {
                        list.add(s)
                        return list
                    }
                }

            }
            else -> {
                list.add(s)
                return list
            }
        }

    }

    open fun getSeparator(): String {
        return separator
    }

}
