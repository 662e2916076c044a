package nullsafety

import app.error2.AppException

/** This value, or an AppException when it is null (e.g. a model that failed to map). */
fun <T : Any> T?.requireNotNull(): T = this ?: throw AppException()
