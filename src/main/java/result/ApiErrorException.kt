package result

/**
 * A messenger call that the server refused, thrown where a coroutine caller turns a failed
 * [Result2] into an exception; [code] is the status it answered with (see [ApiError]).
 */
class ApiErrorException(val code: Int) : Exception("Messenger API error: $code")
