/*
 * Pairs an activity's result code with its optional returned intent.
 */
package app.ids

import android.app.Activity
import android.content.Intent

data class ActivityResult(
    val resultCode: Int,
    val data: Intent?
){
    val isOk get() = resultCode == Activity.RESULT_OK
}
