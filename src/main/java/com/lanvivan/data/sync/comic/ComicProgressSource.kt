/*
 * Declares six constants that tag where comic progress came from; each constant's ordinal follows
 * its declaration order.
 */
package com.lanvivan.data.sync.comic

enum class ComicProgressSource {
    LOCAL_SYNTHESIS,
    LOCAL_CONSUMPTION,
    SYNC,
    REMOTE_GQL,
    CARD,
    LOCAL_GQL,
}
