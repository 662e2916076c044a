package contactutils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import javax.inject.Inject

/**
 * Answers whether the phone's contacts may be read and mirrored (contact sync).
 */
class ContactUtils @Inject constructor(
    private val context: Context
) {
    fun isPermissionGranted(): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED

    // The local copy mirrors the system contacts only while they can be read.
    fun isSyncAllowed(): Boolean = isPermissionGranted()
}
