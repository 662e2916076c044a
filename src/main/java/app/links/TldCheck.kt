package app.links

/**
 * Whether [word] reads as a host name (with an optional scheme and path) whose last label is one of
 * [tlds]. Written from its caller (app.urlpreview.UrlPreviewProvider's plain-word link scan).
 */
fun isKnownTld(tlds: Set<String>, word: String): Boolean {
    val host = word.substringAfter("://").substringBefore('/').substringBefore('?').substringBefore('#')
        .substringBefore(':').trimEnd('.')
    val dot = host.lastIndexOf('.')
    if (dot <= 0 || dot == host.length - 1) {
        return false
    }
    return host.substring(dot + 1) in tlds
}
