/*
 * Opens the system dialer prefilled with the phone number carried by a call-phone directive.
 */
package com.yandex.messaging.internal.view.chat

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.yandex.messaging.core.net.entities.directives.CallPhoneDirective
import javax.inject.Inject

internal class CallPhoneHandler @Inject constructor(
    private val context: Context,
) {

    fun dialPhone(payload: CallPhoneDirective) {
        val telFragment = "tel:${payload.phone}"
        // ACTION_DIAL only prefills the number; the user still places the call.
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse(telFragment))
        // Needed because the injected context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
