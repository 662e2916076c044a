package network

/** Returns the key of this map that matches [name], ignoring case, or null if there is none. */
fun Map<String, String>.findKey(name: String): String? =
    findKeyIgnoreCase(name)

private fun Map<String, String>.findKeyIgnoreCase(name: String): String? {
    // Fast path avoids scanning when the exact spelling is present.
    if (containsKey(name)) return name
    val lowerKey = name.lowercase()
    // With several keys differing only by case, the first in iteration order wins.
    for (key in keys) {
        if (key.lowercase() == lowerKey) {
            return key
        }
    }
    return null
}
