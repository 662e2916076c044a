/*
 * Function object that ignores its argument and returns null for any input.
 */
package com.yandex.messaging.ui.settings.folder.addChat

internal object NullLambdaCopy : (Any?) -> Nothing? {
    override fun invoke(p: Any?): Nothing? {
        return null
    }
}
