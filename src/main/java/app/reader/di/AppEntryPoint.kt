/*
 * Lets code that Hilt cannot inject directly, such as a plain class holding only a Context, reach
 * objects from the SingletonComponent graph. Each property is an accessor that Hilt implements and
 * fills from that graph.
 */
package app.reader.di

import android.content.Context
import app.subscription.access.SubscriptionManager
import app.usecase2.BookFilesUsecase
import app.usecase3.ContentProblemsProvider
import com.lanvivan.feature.flags.api.domain.FlagsManager
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import payment.SessionStore

@EntryPoint
@InstallIn(SingletonComponent::class)
interface AppEntryPoint {

    val userStore: BookFilesUsecase
    val networkState: ContentProblemsProvider
    val navigator: SubscriptionManager
    val sessionStore: SessionStore
    val flagsManager: FlagsManager

    companion object {
        /**
         * This works from any Context because the lookup goes through the application, not the
         * given activity or view.
         */
        fun fromContext(context: Context): AppEntryPoint =
            EntryPointAccessors.fromApplication(context, AppEntryPoint::class.java)
    }
}
