/*
 * Maps loading failures to typed exceptions and string resources, and turns scroll events into
 * page info for the rendering state.
 */
package reader.loading

import loading2.LoadingException
import app.reader.progress.ReaderUtils
import behavior.PresenterBehavior
import com.lanvivan.core.tanker.R
import com.lanvivan.reader.book.feature.rendering.presenter.state.WebViewReaderPresenterState
import com.lanvivan.reader.book.feature.rendering.view.ReaderScrollingContract
import com.lanvivan.reader.book.ui.ReaderViewMetrics

fun Throwable.toErrorState(): LoadingException {
    // Anything that ReaderUtils does not flag as a network error falls through to the undefined
    // case, wrapping the original throwable.
    return if (ReaderUtils.isNetworkError(this)) {
        LoadingException.NetworkAvailabilityException(this)
    } else {
        LoadingException.UndefinedLoadingException(this)
    }
}

fun getErrorMessageRes(exception: LoadingException): Int {
    // The when has no else branch, so adding a LoadingException subtype stops this from compiling
    // until it is mapped.
    return when (exception) {
        is LoadingException.NetworkAvailabilityException -> R.string.error_no_network_connection
        is LoadingException.UndefinedLoadingException -> R.string.error_undefined_loading_error
    }
}

fun toRenderingState(
    presenterBehavior: PresenterBehavior,
    metrics: ReaderViewMetrics,
    state: WebViewReaderPresenterState,
    scrollChangedInfo: ReaderScrollingContract.ScrollChangedInfo,
): WebViewReaderPresenterState.PageInfo {
    // Page index and progress both come from the same scroll coordinates, while the offset keeps
    // the raw scroll values.
    val pageIndex = presenterBehavior.pageIndex(metrics, scrollChangedInfo.scrollX, scrollChangedInfo.scrollY)
    val offset = scrollChangedInfo.let {
        WebViewReaderPresenterState.PageInfo.Offset(it.scrollX, it.scrollY)
    }
    val progress = presenterBehavior.progress(state.renderingResult, state.currentChunk, scrollChangedInfo.scrollX, scrollChangedInfo.scrollY)
    // Progress is widened to Double here to fit the PageInfo constructor.
    return WebViewReaderPresenterState.PageInfo(pageIndex, offset, progress.toDouble())
}
