package sync.progress2

/**
 * Хранит cursor для следующей страницы
 */
class CursorStore {

    // (nextPage, requestParams) -> cursor
    private val cursors = mutableMapOf<Pair<Int, Any>, Cursor2>()

    /**
     * Page 1 always starts from scratch. An unknown page or parameter combination also falls back
     * to Start.
     */
    @Synchronized
    fun getCursor(page: Int, requestParams: Any): Cursor2 = when (page) {
        1 -> Cursor2.Start
        else -> cursors[page to requestParams] ?: Cursor2.Start
    }

    // курсор сохраняется под номером следующей страницы
    @Synchronized
    fun putCursor(
        forRequestPage: Int,
        cursor: Cursor2,
        requestParams: Any
    ) {
        // A cursor returned for page 2 is stored under key 3 together with the same params. The
        // params must therefore have consistent equality.
        cursors[forRequestPage + 1 to requestParams] = cursor
    }
}
