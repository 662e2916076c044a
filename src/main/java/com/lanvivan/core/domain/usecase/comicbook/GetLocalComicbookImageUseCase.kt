/*
 * Returns a locally stored comic book file for a uuid straight from the repository, synchronously
 * on the caller, passing null schedulers to BaseSchedulers.
 */
package com.lanvivan.core.domain.usecase.comicbook

import app.scheduler.BaseSchedulers
import com.lanvivan.core.data.room.repository.book.comics.ComicbookRepository
import java.io.File
import javax.inject.Inject

class GetLocalComicbookImageUseCase @Inject constructor(
    private val comicbookRepository: ComicbookRepository
) : BaseSchedulers(null, null) {
    fun getLocalFile(
        uuid: String?,
    ): File? {
        return comicbookRepository.getFileByUuid(uuid)
    }
}
