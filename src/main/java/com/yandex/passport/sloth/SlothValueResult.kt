package com.yandex.passport.sloth

/**
 * A session that ends with a value the page reported (the device that was unbound).
 */
data class SlothValueResult(val value: String) : SlothResult
