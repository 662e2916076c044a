package app.progress

import com.lanvivan.data.sync.comic.ComicProgressSource
import java.io.Serializable

data class ComicProgress(

    val pageNumber: Int,

    val viewedAt: Long,

    val percent: Int,

    val source: ComicProgressSource

) : Serializable {

    // page position counted from zero, one less than pageNumber
    val pageIndex = pageNumber - 1

    companion object {
        /**
         * A fixed version keeps serialized progress readable after rebuilds; changing the fields
         * without bumping it breaks deserialization.
         */
        private const val serialVersionUID = 1L
    }
}
