package launcher

import android.content.Context
import app.book.model.Audiobook
import com.lanvivan.feature.cfi.Cfi
import model.TextBook

/** Opens the recap screen of a book at a place, or of an audiobook at its listening progress. */
interface RecapLauncher {

    fun openRecap(context: Context, book: TextBook?, cfi: Cfi)

    fun openRecapFromProgress(context: Context, book: Audiobook?)
}
