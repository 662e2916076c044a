/*
 * Forwards a result code and Intent to the AttachmentPagerFragment obtained through dagger.Lazy;
 * deliverOk always sends RESULT_OK.
 */
package com.yandex.attachments.common.pager

import android.app.Activity
import android.content.Intent
import dagger.Lazy
import javax.inject.Inject

class GalleryResultSender @Inject constructor(private val gallery: Lazy<AttachmentPagerFragment>) {

    fun deliver(resultCode: Int, result: Intent) {
        gallery.get().onActivityResult(resultCode, result)
    }

    fun deliverOk(result: Intent) = deliver(Activity.RESULT_OK, result)
}
