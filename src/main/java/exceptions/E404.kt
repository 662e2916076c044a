package exceptions

/** An expected entity that is absent, like a server's "404 Not Found". */
class E404 : Exception()
