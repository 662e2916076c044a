/*
 * Groups a comicbook with its comic card and nullable progress, so one value carries all three.
 */
package quote.dao

import com.lanvivan.core.data.local.entity.table.ComicCardEntity
import com.lanvivan.core.data.local.entity.table.ComicbookEntity
import app.comics.ComicProgressEntity

data class ComicbookComposite(
    val comicbookEntity: ComicbookEntity,
    val cardEntity: ComicCardEntity,
    val progress: ComicProgressEntity?
)
