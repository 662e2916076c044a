package com.yandex.passport.sloth

/**
 * The web session ended with errors the page reported (its "errors" or "error" url parameter), in
 * the order the page gave them.
 */
data class SlothFailure(val errors: List<SlothError>) : SlothResult
