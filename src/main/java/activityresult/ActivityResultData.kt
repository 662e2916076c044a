package activityresult

import android.app.Activity
import android.content.Intent

/** The result code an activity finished with (Activity.RESULT_OK, RESULT_CANCELED or its own). */
@JvmInline
value class ActivityResultCode(val value: Int)

/** The result an activity started for a result gave back: its result code and data intent. */
class ActivityResultData(val resultCode: ActivityResultCode, val data: Intent?) {

    fun isOk(): Boolean = resultCode.value == Activity.RESULT_OK

    fun data(): Intent? = data
}
