/*
 * Offers downloaded comic book files as candidates when space runs out, sorted by last-modified
 * time from oldest to newest, so the least recently modified file comes first.
 */
package app.downloader3

import cache.space.OutOfSpaceFileChooser
import com.lanvivan.core.domain.usecase.comicbook.ComicbookFilesUsecase
import java.io.File

class ComicbookFileSelector(private val comicbookFilesUsecase: ComicbookFilesUsecase) : OutOfSpaceFileChooser {
  override val candidateFiles: List<File>
    get() = comicbookFilesUsecase.getDownloadedComicbooks()
        .sortedWith(ModifiedTimeComparator())

  private class ModifiedTimeComparator : Comparator<File> {
    override fun compare(lhs: File, rhs: File): Int {
      return compareValues(lhs.lastModified(), rhs.lastModified())
    }
  }
}
