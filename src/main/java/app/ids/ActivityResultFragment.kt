/*
 * Turns startActivityForResult callbacks into RxJava Singles. Each request gets an id from
 * IdGenerator that serves as its request code. Every result the fragment receives is pushed into
 * one shared subject, and each caller's stream keeps only the pair that carries its own request
 * code.
 */
package app.ids

import android.content.Intent
import androidx.fragment.app.Fragment
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.subjects.PublishSubject

class ActivityResultFragment : Fragment(){
    /**
     * A PublishSubject replays nothing, so a result reaches only the streams that are subscribed
     * when it arrives.
     */
    private val results = PublishSubject.create<Pair<Int, ActivityResult>>()

    private fun matchRequest(requestCode: Int): Predicate<Pair<Int, ActivityResult>> = Predicate { matchesRequestCode(requestCode, it) }

    private fun matchesRequestCode(requestCode: Int, result: Pair<Int, ActivityResult>): Boolean = result.first == requestCode

    private fun resultMapper(): Function<Pair<Int, ActivityResult>, ActivityResult> = Function { extractActivityResult(it) }

    private fun extractActivityResult(result: Pair<Int, ActivityResult>): ActivityResult = result.second

    fun startForResult(intent: Intent): Single<ActivityResult> {
        val id = IdGenerator.instance.nextId()

        startActivityForResult(intent, id)

        // For example, id 5 ignores a result for request 4 and emits the first result for 5. The
        // Single then ends after that one value.
        return results.filter(matchRequest(id))
            .map(resultMapper())
            .firstOrError()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        results.onNext(Pair(requestCode, ActivityResult(resultCode, data)))
    }

}
