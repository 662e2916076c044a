package app.reader.errors

import io.reactivex.Completable

/**
 * Checks, before a page is shown, whether it may be loaded; the completable fails with the reason
 * when it may not.
 */
interface Detector {

    fun detect(timeoutSec: Double?, session: Session): Completable
}
