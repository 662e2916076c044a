/*
 * Bundles the three values of an activity result, with a non-null intent.
 */
package app.auth2

import android.content.Intent

data class ResultData(
    val requestCode: Int,
    val resultCode: Int,
    val data: Intent
)
