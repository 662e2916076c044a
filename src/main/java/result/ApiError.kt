package result

/**
 * A failed messenger call as its coroutine callers get it: the HTTP-style status code.
 */
data class ApiError(val code: Int)
