// Stand-in for the subscription SDK's string-resource resolver: it maps a string id of the SDK to
// the id of the string to show.
package com.yandex.plus.resources.core

interface StringsResolver {
    fun resolve(id: Int): Int
}
