/*
 * Keeps one current deeplink tag in a state flow, set by prepare and emptied by clear, for
 * contains to compare against; get works apart from that tag, caching one TagContainer per key.
 */
package app.deeplink

import tags.TagContainer
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow

internal class DeeplinkTagStore @Inject constructor(): KeyValueStore {

    private val containers = hashMapOf<String, TagContainer>()
    private val tagFlow = MutableStateFlow("")

    override fun prepare(deeplinkTag: String) {
        tagFlow.value = deeplinkTag
    }

    /**
     * Exact string comparison, so after clear() only an empty container tag matches.
     */
    override fun contains(containerTag: String): Boolean {
        return tagFlow.value == containerTag
    }

    override fun get(containerTag: String): TagContainer {
        // Repeated calls with the same tag return the same container, and clear() leaves these
        // cached containers in place.
        return containers.getOrPut(containerTag) { TagContainer.create() }
    }

    override fun clear() {
        prepare("")
    }
}
