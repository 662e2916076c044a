package app.error2

import app.dictionary.DictionaryResponse

/** The server answered, but its response is missing or reports an error. */
class HttpErrorException(val response: DictionaryResponse?) : RuntimeException("Unsuccessful response: ${response?.error}")
