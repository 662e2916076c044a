package app.refresh

import android.app.Application
import android.os.Looper
import app.analytics2.ReaderAnalytics
import app.content.ContentAccess
import app.section.ContentFilter
import app.section.ContentFilters
import app.section.SimpleSectionItems
import app.showcase.Showcase
import app.showcase.ShowcaseItems
import app.showcase2.AnalyticsSink
import battery.BatteryStatusManager
import com.github.terrakok.cicerone.Cicerone
import com.lanvivan.feature.crmCommunication.api.domain.model.consumer.ShowcaseConsumer
import com.lanvivan.feature.flags.api.domain.FlagsManager
import com.lanvivan.feature.showcase.content.navigation.NoOpCrmNavigator
import crmbanners.ClosedCrmBannersManager
import destinations.Destinations
import featurebutton.FeatureActions
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import repository.ShowcaseRepository
import showcase.ShowcaseParamsInput
import showcase.ShowcaseUuidParams
import sync.progress2.Cursor2

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class ShowcasePageViewModelTest {

    private val filters = ContentFilters(listOf(ContentFilter.All(emptyList())), ContentFilter.All(emptyList()))
    private val section = SimpleSectionItems("New books", "section-1", emptyList(), Cursor2.End, filters)
    private val requests = mutableListOf<ShowcaseParamsInput>()

    private val repository = object : ShowcaseRepository by stub<ShowcaseRepository>() {
        override suspend fun getShowcase(params: ShowcaseParamsInput, cursor: Cursor2, consumers: List<ShowcaseConsumer>): Showcase {
            requests += params
            return Showcase(filters, "Classics", "classics", ShowcaseItems(listOf(section), Cursor2.End), emptyList(), emptyList())
        }
    }

    private val flags = object : FlagsManager by stub<FlagsManager>() {
        override fun observeFlag(flag: FlagsManager.Flag) = flowOf(false)
    }

    private val contentAccess = object : ContentAccess by stub<ContentAccess>() {
        override fun getAccessFlow() = emptyFlow<app.restriction2.AccountProvider>()
    }

    private val battery = object : BatteryStatusManager {
        override fun isBatteryLow() = false
        override fun observeLowBattery() = flowOf(false)
    }

    private val viewModel = ShowcasePageViewModel(
        repository, Cicerone.create().router, stub<Destinations>(), contentAccess, NoOpCrmNavigator(),
        stub<FeatureActions>(), ClosedCrmBannersManager(), stub<ReaderAnalytics>(), stub<AnalyticsSink>(), battery, flags,
    )

    @Test
    fun initPageLoadsTheShowcaseSections() {
        viewModel.dispatchAction(ShowcasePageViewModel.PageAction.LoadInitPage(Showcase("classics", false, "Classics")))
        shadowOf(Looper.getMainLooper()).idle()

        val state = viewModel.screenState.value as ShowcasePageViewModel.PageState.LoadedState
        assertEquals(listOf(section), state.showcase.showcaseItems.items)
        assertEquals(ShowcaseUuidParams.Uuid("classics"), requests.single().showcaseUuidParams)
    }

    /** An interface whose members this test never calls. */
    private inline fun <reified T> stub(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            throw UnsupportedOperationException(method.name)
        } as T
}
