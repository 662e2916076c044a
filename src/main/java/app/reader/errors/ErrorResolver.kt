package app.reader.errors

import com.lanvivan.reader.book.ui.presenter.exception.base.ErrorResolvingResult
import io.reactivex.Single

/**
 * Tries to resolve an error met while loading a page; NOT_RESOLVED hands it on to the next one.
 */
interface ErrorResolver {

    fun resolve(exception: AppException): Single<ErrorResolvingResult>
}
