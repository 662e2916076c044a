package com.lanvivan.core.data.remote.results

import app.dictionary.DictionaryResponse

data class BooleanResult(
    val success: Boolean = false
) : DictionaryResponse() {

    /**
     * A response counts as successful only when the base check passes and the payload flag is
     * true; a missing flag defaults to false.
     */
    override fun isSuccessful(): Boolean {
        return super.isSuccessful() && success
    }
}
