/*
 * Helpers for nested lists, maps and sets, called through the companion object without an
 * instance.
 */
package com.yandex.xplat.common

open class CollectionHelpers {
    companion object CollectionUtils {
        /**
         * Concatenates the inner lists in order, so [[1, 2], [3]] gives [1, 2, 3].
         */
        fun flatten(array: List<List<Any?>>): List<Any?> {
            return array.fold(
                {
                    acc: List<Any?>, v: List<Any?> ->
                    acc.plus(v)
                },
                ArrayList<Any?>()
            )
        }

        /**
         * When two values transform to the same key, the entry visited later overwrites the
         * earlier one.
         */
        fun invertMap(map: MutableObjectMap<Any?>, transform: (Any?) -> Any?): MutableObjectMap<Any?> {
            val invertedMap = mutableObjectMapOf<Any?>()
            map.forEachEntry {
                k, v -> invertedMap[transform(v)] = k
            }
            return invertedMap
        }

        /**
         * Keeps the elements of a that b also contains.
         */
        fun intersect(a: MutableValueSet<Any?>, b: MutableValueSet<Any?>): MutableValueSet<Any?> {
            return setToArray(a).filter {
                b.contains(it)
            }.toValueSet()
        }
    }
}
