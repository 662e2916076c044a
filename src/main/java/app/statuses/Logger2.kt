/*
 * Supplies an injectable logger whose log method takes a message and has an empty body.
 */
package app.statuses

import javax.inject.Inject

class Logger2 @Inject constructor() {
    fun log(msg: String) {
    }
}
