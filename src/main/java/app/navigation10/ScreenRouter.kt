/*
 * Sends debug-info screen requests through the Router, wrapping each destination in an
 * AgeRestrictionFragment whose lambda builds the fragment from a FragmentFactory. The extension
 * properties ignore the factory and create a new fragment on each access, so every navigation gets
 * a fresh instance.
 */
package app.navigation10

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import app.debuginfo.AudioBookDataAdapter
import debuglog.BottomProgressPanelManager
import debugreport.ReportFormFragment
import navigation.Router
import screens.AgeRestrictionFragment

class ScreenRouter(private val router: Router) : DebugInfoRouter {

    override fun showReportForm() {
        router.navigate(
            AgeRestrictionFragment { factory -> factory.reportFormFragment }
        )
    }

    override fun showProgressPanel() {
        router.navigate(
            AgeRestrictionFragment { factory -> factory.progressPanelFragment }
        )
    }

    override fun showAudioBook() {
        router.navigate(
            AgeRestrictionFragment { factory -> factory.audioBookFragment }
        )
    }

    private val FragmentFactory.reportFormFragment: Fragment
        get() = ReportFormFragment()

    private val FragmentFactory.progressPanelFragment: Fragment
        get() = BottomProgressPanelManager()

    private val FragmentFactory.audioBookFragment: Fragment
        get() = AudioBookDataAdapter()
}
