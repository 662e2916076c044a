// Stand-in for divkit's DivDataTag (the rendering library can't be had here): names the layout a view shows.
package com.yandex.div

open class DivDataTag(val id: String) {

    override fun equals(other: Any?): Boolean = other is DivDataTag && other.id == id

    override fun hashCode(): Int = id.hashCode()
}
