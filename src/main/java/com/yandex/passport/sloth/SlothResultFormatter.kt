package com.yandex.passport.sloth

/**
 * The text a [SlothResult] is reported with. An Auth SDK result is described without its access
 * token, so reports never carry it; the stateless events go by their class name.
 */
object SlothResultFormatter {
    fun format(result: SlothResult): String = when (result) {
        is SlothAuthSdkResult -> "SlothAuthSdkResult(tokenType=${result.tokenType}, expiresIn=${result.expiresIn})"
        is FinishEvent, is CloseEvent, is BackEvent -> result.javaClass.simpleName
        else -> result.toString()
    }
}
