package app.reader.errors

import com.lanvivan.reader.book.ui.presenter.exception.base.ErrorResolvingResult
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Resolves errors until exception resolved. The first resolver that has returned any value except
 * of [ErrorResolvingResult.NOT_RESOLVED] will complete the chain.
 */
class CompositeErrorResolver(private val resolvers: List<ErrorResolver>) : ErrorResolver {

    override fun resolve(exception: AppException): Single<ErrorResolvingResult> {
        // concat runs resolvers one at a time in list order, so a later resolver starts only if
        // earlier ones returned NOT_RESOLVED.
        return Observable.concat(resolvers.map { it.resolve(exception).toObservable() })
            .filter { isResolved(it) }
            .take(1)
            .single(ErrorResolvingResult.NOT_RESOLVED)
    }

    private fun isResolved(result: ErrorResolvingResult): Boolean {
        return result != ErrorResolvingResult.NOT_RESOLVED
    }
}
