/*
 * Each Session made by create() gets a random UUID string as its id and an empty map.
 */
package app.reader.errors

import java.util.HashMap
import java.util.UUID

class Session private constructor(private val sessionId: String) {

    companion object {

        fun create(): Session {
            return Session(UUID.randomUUID().toString())
        }
    }

    private val values: HashMap<Any, Any> = HashMap()
}
