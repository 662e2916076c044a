package errors

/** The server refused the request as unprocessable (HTTP 422). */
class UnprocessableEntityException : Exception()
