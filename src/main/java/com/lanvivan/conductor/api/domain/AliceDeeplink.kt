package com.lanvivan.conductor.api.domain

/**
 * The deeplink the conductor hands to the chat as JSON (through Gson): a list of directives.
 */
data class AliceDeeplink(
    val objects: List<Directive>,
) {
    data class Directive(
        val type: String,
        val name: String,
        val payload: TextDirectivePayload,
    ) {
        data class TextDirectivePayload(
            val text: String,
        )
    }
}
