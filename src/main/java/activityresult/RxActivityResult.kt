package activityresult

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import io.reactivex.Single
import io.reactivex.subjects.SingleSubject

/**
 * Starts activities for a result and hands each result back as a [Single]. Must be created before
 * the activity is started (in onCreate), as the result launcher is registered then. Results arrive
 * in start order.
 */
class RxActivityResult(activity: ComponentActivity) {

    private val pending = ArrayDeque<SingleSubject<ActivityResultData>>()

    private val launcher = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        pending.removeFirstOrNull()?.onSuccess(ActivityResultData(ActivityResultCode(result.resultCode), result.data))
    }

    fun start(intent: Intent): Single<ActivityResultData> {
        val subject = SingleSubject.create<ActivityResultData>()
        pending.addLast(subject)
        launcher.launch(intent)
        return subject
    }
}
