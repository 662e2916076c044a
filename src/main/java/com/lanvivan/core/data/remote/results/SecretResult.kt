package com.lanvivan.core.data.remote.results

import app.dictionary.DictionaryResponse

/**
 * Secret is non-null, so a response without it cannot become this result.
 */
class SecretResult(val secret: String) : DictionaryResponse()
