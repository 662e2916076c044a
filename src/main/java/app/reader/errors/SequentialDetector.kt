/*
 * Runs every detector in list order, each only after the previous one completes, sharing one
 * timeout and session.
 */
package app.reader.errors

import io.reactivex.Completable

class SequentialDetector(private val detectors: List<Detector>) : Detector {

    override fun detect(timeoutSec: Double?, session: Session): Completable {
        return Completable.concat(detectors.map { it.detect(timeoutSec, session) })
    }
}
