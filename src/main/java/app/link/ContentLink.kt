/*
 * Holds a content URL with an index that defaults to 0.
 */
package app.link

class ContentLink(val url: String, val index: Int = 0)
