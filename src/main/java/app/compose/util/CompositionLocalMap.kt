/*
 * Persistent hash map from CompositionLocal keys to ValueHolder values that also implements y0_2.
 * Puts return a new map only when the trie changes. Its builder returns the same map when no edit
 * altered the root node.
 */
package app.compose.util

import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.ValueHolder
import androidx.compose.runtime.y0_2
import androidx.compose.runtime.y_2
import immutablemap.PersistentHashMap
import immutablemap.PersistentHashMapBuilder
import immutablemap.TrieNode
import mutability.MutabilityOwnership

class CompositionLocalMap(
    node: TrieNode<CompositionLocal<Any?>, ValueHolder<Any?>>,
    size: Int,
) : PersistentHashMap<CompositionLocal<Any?>, ValueHolder<Any?>>(node, size), y0_2 {

    override fun builder() = CompositionLocalMapBuilder(this)

    class CompositionLocalMapBuilder(
        private var parentMap: CompositionLocalMap,
    ) : PersistentHashMapBuilder<CompositionLocal<Any?>, ValueHolder<Any?>>(parentMap), y0_2.a_2 {

        // Returns parentMap itself if the root node is unchanged. Otherwise it takes a fresh
        // MutabilityOwnership before wrapping the node, so later builder edits do not carry the
        // old token. The result becomes parentMap for the next comparison.
        override fun build() =
            when {
                node === parentMap.node -> parentMap
                else -> {
                    ownership = MutabilityOwnership()
                    CompositionLocalMap(node, size)
                }
            }.also {
                parentMap = it
            }
    }

    override fun X(key: CompositionLocal<Any?>, value: ValueHolder<Any?>): y0_2 {
        // A null result from put means nothing changed, so this map is returned. Otherwise the
        // size moves by sizeDelta.
        val newSet = node.put(key.hashCode(), key, value, 0)
        return if (newSet == null) {
            this
        } else {
            CompositionLocalMap(newSet.node, size + newSet.sizeDelta)
        }
    }


    override fun a(key: CompositionLocal<Any?>): Any? {
        return y_2.b(this, key)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        val EMPTY = CompositionLocalMap(
            TrieNode.EMPTY as TrieNode<CompositionLocal<Any?>, ValueHolder<Any?>>,
            0,
        )
    }

}
