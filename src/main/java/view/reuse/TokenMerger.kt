/*
 * Keeps the existing token's view and parent, taking the item and child index from the new token.
 */
package view.reuse

import reuse.NewToken
import reuse.ViewToken

fun mergeToken(existingToken: ViewToken, newToken: NewToken): ViewToken {
    return ViewToken(
        newToken.item,
        newToken.childIndex,
        existingToken.view,
        existingToken.parentToken,
    )
}
