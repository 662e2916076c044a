/*
 * Implements FeatureActions with fixed behaviour. The state flow emits one PendingBookItem from a
 * fixture magazine whatever book is passed, and clicks only call reportUnsupported.
 */
package featurebutton

import app.book.model.Book
import app.fixtures.BookFixtures
import app.showcase.BookItem
import app.util6.reportUnsupported
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

class StubFeatureController : FeatureActions {
    
    override fun observeFeatureButtonState(book: Book): Flow<BookItem> {
        return flowOf(BookItem.PendingBookItem(BookFixtures.magazine))
    }
    
    override fun onButtonClick(book: Book, onErrorAction: (Throwable) -> Unit) {
        reportUnsupported()
    }
}
