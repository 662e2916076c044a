// Stand-in for the subscription SDK's home (the maker's SDK, which is not rebuilt; its home pages
// come from the maker's servers). No user is signed in to the SDK and nothing is sold, so a home
// container has no page to load: its view stays empty, in its error state, and it asks nothing of
// the screen that shows it.
package component

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import androidx.activity.ComponentActivity
import app.plus.PlusHomeNavigator
import homebundle.PlusHomeBundle
import homeevent.HomeEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

class NoUserPlusHomeSdk : PlusHomeSdk {

    override fun createHomeComponent(dependencies: HomeSdkComponent.ComponentDependencies): HomeSdkComponent =
        NoUserHomeSdkComponent()

    private class NoUserHomeSdkComponent : HomeSdkComponent, HomeSdkComponent.HomeContainerBuilder {

        override fun builder(): HomeSdkComponent.HomeContainerBuilder = this

        override fun createHomeContainer(
            activity: ComponentActivity,
            homeState: HomeSdkComponent.HomeState.() -> Unit,
        ): PlusHomeNavigator {
            val settings = object : HomeSdkComponent.HomeState {
                var bundle = PlusHomeBundle()

                override fun onRetry(bundle: PlusHomeBundle) {
                    this.bundle = bundle
                }
            }
            settings.homeState()
            return NoUserHomeNavigator(activity)
        }
    }

    private class NoUserHomeNavigator(context: Context) : PlusHomeNavigator {

        private val container: View = FrameLayout(context)

        override fun getStateFlow(): Flow<HomeEvent> = emptyFlow()

        override fun getView(): View = container

        override fun showPlusHome(source: String?, subPageName: String?, analyticsSource: String?, extra: Map<*, *>?) = Unit

        override fun showWithDeeplink(deepLink: String?, source: String?, analyticsSource: String?, extra: Map<*, *>?) = Unit
    }
}
