/*
 * Captures one author with its callback, so a no-argument click can pass it on.
 */
package com.lanvivan.app.adapters

import com.lanvivan.core.model.Author

internal class AuthorClickAction(private val action: (Author) -> Unit, private val author: Author) : Function0<Unit> {

    override fun invoke() {
        action(author)
    }
}
