/*
 * Maps a stored ComicbookComposite to a Comicbook. The comic and card entities build the base
 * model, any stored progress entity is copied in as ComicProgress, and the result passes through
 * clearAccessRestrictions before being cast back to Comicbook.
 */
package app.progress

import app.comics.ComicProgressEntity
import app.book.model.Comicbook
import app.book.model.ContentAccessProvider
import com.lanvivan.core.data.mapper.CollectionMapper
import com.lanvivan.core.data.mapper.toComicbook
import quote.dao.ComicbookComposite
import javax.inject.Inject

class SyncComicbookMapper @Inject constructor(
    private val contentAccessProvider: ContentAccessProvider
) : CollectionMapper {

    private fun toComicProgress(entity: ComicProgressEntity) = ComicProgress(
        pageNumber = entity.pageNumber,
        viewedAt = entity.viewedAt,
        percent = entity.percent,
        source = entity.source
    )

    override fun mapToCollection(entity: ComicbookComposite): Comicbook {
        var comicbook = entity.comicbookEntity.toComicbook(entity.cardEntity)
        // With no progress entity, the comicbook keeps whatever progress toComicbook gave it.
        entity.progress?.let {
            comicbook = comicbook.copy(progress = toComicProgress(it))
        }
        return contentAccessProvider.clearAccessRestrictions(comicbook) as Comicbook
    }
}
