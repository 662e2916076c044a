package com.yandex.messaging.activity

import android.app.Activity
import android.content.res.Resources
import androidx.appcompat.app.AppCompatActivity
import app.navigation3.Router
import com.yandex.messaging.action.MessagingActionPerformer
import com.yandex.messaging.action.MessagingActionPerformerImpl
import com.yandex.messaging.internal.view.timeline.CallListener
import dagger.Module
import dagger.Provides

/**
 * The messenger activity's module, under the name its factories call (ActivityProviderFactory,
 * AppCompatActivityProviderFactory, ActivityResourcesFactory): exposes the hosting BaseActivity as
 * a plain and an AppCompat activity, that activity's resources, and the router-backed action
 * performer (MessagingActionPerformerFactory). Written from those callers;
 * only the members that compile today stand here.
 */
@Module
class ActionError {
    companion object {
        @Provides
        fun provideActivity(activity: BaseActivity): Activity = activity

        @Provides
        fun provideAppCompatActivity(activity: BaseActivity): AppCompatActivity = activity

        @Provides
        fun provideResources(activity: Activity): Resources = activity.resources

        @Provides
        fun provideMessagingActionPerformer(impl: MessagingActionPerformerImpl): MessagingActionPerformer = impl

        @Provides
        fun provideActivityRequestHandler(impl: ActivityResultDispatcher): ActivityRequestHandler = impl

        @Provides
        fun provideBaseActivity(activity: MessengerActivity2): BaseActivity = activity

        @Provides
        fun provideCallListener(router: Router): CallListener = router
    }
}
