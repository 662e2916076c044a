package app.downloader3

import cleanup.OutOfSpaceFileChooser
import com.lanvivan.core.domain.usecase.comicbook.ComicbookFilesUsecase
import java.io.File

class ComicbookFileSelector(private val comicbookFilesUsecase: ComicbookFilesUsecase) : OutOfSpaceFileChooser {
  /**
   * The oldest last-modified time comes first. Files with no readable time report 0 from
   * lastModified, so they also sort first.
   */
  override fun getCandidateFiles(): List<File> =
    comicbookFilesUsecase.getDownloadedComicbooks()
        .sortedWith(ModifiedTimeComparator())

  private class ModifiedTimeComparator : Comparator<File> {
    override fun compare(lhs: File, rhs: File): Int {
      return compareValues(lhs.lastModified(), rhs.lastModified())
    }
  }
}
