/*
 * Defines how an attachment picker is started and how its activity result becomes an
 * AttachmentsResult, plus a Dagger module that chooses which implementation to provide.
 */
package com.yandex.messaging.attachments

import android.content.Intent
import dagger.Provides
import app.di.module.MessagingPlugin

interface AttachmentsController {
    fun launch(showData: AttachmentsShowData, startActivityForResult: (Intent, Int) -> Unit)

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): AttachmentsResult

    object AttachmentsModule {
        @Provides
        fun provideAttachmentsController(
            deps: AttachmentsPluginDependencies.Builder,
            systemAttachmentsController: dagger.Lazy<SystemAttachmentsController>
        ): AttachmentsController {
            // A non-null controller from the plugin's initialize is used; on null the dagger.Lazy
            // is resolved, so SystemAttachmentsController is only created in that case.
            return MessagingPlugin.AttachmentsPluginType.initialize(deps::build) as AttachmentsController?
                ?: systemAttachmentsController.get()
        }
    }
}
