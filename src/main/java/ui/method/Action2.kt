/*
 * Value holder pairing a log id with a URL; equals, hashCode and toString all use both fields.
 */
package ui.method

class Action2(
    private val logId: String,
    private val url: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Action2) return false

        if (logId != other.logId) return false
        if (url != other.url) return false

        return true
    }

    override fun hashCode(): Int {
        var result = logId.hashCode()
        // Mixes the two hashes with the 31 multiplier, so the order of the fields affects the
        // result.
        result = 31 * result + url.hashCode()
        return result
    }

    override fun toString(): String {
        return "Action(log_id=$logId, url=$url)"
    }
}
