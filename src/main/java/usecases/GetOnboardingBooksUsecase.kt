/*
 * Requests one page of books for the chosen topics, maps them to book models and returns them with
 * a flag for whether a further page may exist.
 */
package usecases

import app.scheduler.BaseSchedulers
import com.lanvivan.core.data.mapper.ModelMapper
import com.lanvivan.core.data.remote.rest.OnboardingRestApi
import com.lanvivan.core.model.Book
import com.lanvivan.core.model.Topic
import rx.Scheduler
import rx.Single

/** One page of books for the chosen topics; hasMore is false once a page comes back short. */
class GetOnboardingBooksUsecase(
    private val api: OnboardingRestApi,
    observeScheduler: Scheduler,
    subscribeScheduler: Scheduler
) : BaseSchedulers(observeScheduler, subscribeScheduler) {

    class BooksPage(books: List<Book>, val hasMore: Boolean) : List<Book> by books

    fun execute(topics: List<Topic>, page: Int): Single<BooksPage> =
        api.getBooks(topics.mapTo(mutableListOf()) { it.uuid }, page, PER_PAGE)
            .map { result ->
                val models = result.books.orEmpty()
                // hasMore counts the fetched items before mapping: 20 items with 3 dropped still
                // report more, while 19 items or a null list report none.
                BooksPage(models.mapNotNull { ModelMapper.toBook(it) }, models.size >= PER_PAGE)
            }
            .subscribeOn(subscribeScheduler)
            .observeOn(observeScheduler)

    companion object {
        const val PER_PAGE = 20
    }
}
