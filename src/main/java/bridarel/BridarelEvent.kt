package bridarel

// Written from its callers: an analytics event, its name and its attributes.
open class BridarelEvent(
    val name: String,
    val attributes: MutableMap<String, Any?>
) {
    companion object {
        fun create(name: String, attributes: MutableMap<String, Any?>): BridarelEvent {
            return BridarelEvent(name, attributes)
        }
    }
}
