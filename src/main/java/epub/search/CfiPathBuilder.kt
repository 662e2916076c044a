package epub.search

import com.lanvivan.feature.cfi.CfiPath
import org.jsoup.nodes.Document
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node

object CfiPathBuilder {

    fun buildPath(document: Document, nodeBase: Node, offset: Int): CfiPath {
        val indexes = mutableListOf<Int>()
        var node = nodeBase
        // The walk ends at the document, or earlier when a node has no parent. Each pass adds one step
        // for the current node.
        while (node != document) {
            val parent = node.parentNode() ?: break

            // CFI step numbering: elements get even indexes, the nodes between them odd ones
            var index = 1
            var sibling: Node? = parent.childNode(0)
            while (sibling != null) {
                // Consecutive non-element nodes share one odd index. For example, element, text,
                // text, element gives 2, 3, 3, 4.
                if (index % 2 == 0) index++

                if (sibling is Element) index += 1

                if (sibling == node) break
                sibling = sibling.nextSibling()
            }
            // Steps are prepended so the path reads from the top down.
            indexes.add(0, index)
            node = parent
        }

        return CfiPath(indexes, offset)
    }
}
