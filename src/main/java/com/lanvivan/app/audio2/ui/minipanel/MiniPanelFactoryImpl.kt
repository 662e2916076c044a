/*
 * Builds the screen delegate that runs the mini panel and chooses one of two implementations by
 * the REPLAYDER flag. With the flag on, MiniPanelController receives the activity, both callbacks
 * and every injected dependency except the flags manager. With the flag off, MiniPanelPresenter
 * receives only the activity, the callbacks, analytics, the book state interactor, the router and
 * destinations. The player, episode, shared-controller, GraphQL and content-access dependencies
 * are passed on only along the controller path.
 */
package com.lanvivan.app.audio2.ui.minipanel

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.bookload.ChangeBookStateInteractor
import com.lanvivan.analytics.evgen.EvgenAnalytics
import com.lanvivan.architecture.activity.ScreenDelegate
import com.lanvivan.core.domain.usecase.serial.GetSerialEpisodeUsecase
import com.lanvivan.feature.flags.api.domain.FlagsManager
import com.lanvivan.feature.flags.api.domain.GraphqlAvailabilityChecker
import app.analytics.events.AppScreenRouter
import javax.inject.Inject
import com.github.terrakok.cicerone.Router
import app.playback2.AudioPlayer
import app.player2.PlayerConnectionTypeHolder
import app.content.ContentAccess

class MiniPanelFactoryImpl @Inject constructor(
    private val analytics: EvgenAnalytics,
    private val changeIBookStateUsecase: ChangeBookStateInteractor,

    private val router: Router,
    private val destinations: AppScreenRouter,
    private val miniPanelSharedController: MiniPanelSharedController,
    private val playerConnectionSwitcher: AudioPlayer,
    private val playerConnectionTypeHolder: PlayerConnectionTypeHolder,
    private val getSerialEpisodesUsecase: GetSerialEpisodeUsecase,
    private val flagsManager: FlagsManager,
    private val graphqlAvailabilityFlag: GraphqlAvailabilityChecker,
    private val childContentRestrictionManager: ContentAccess,
) : ScreenDelegate.ScreenDelegateFactory {
    /**
     * The flag is checked on every call, not at injection time, so each new delegate follows the
     * flag's current value.
     */
    override fun create(
        activity: AppCompatActivity,
        attachMiniPanel: (View) -> Unit,
        onMiniPanelVisibilityChanged: (Boolean) -> Unit
    ): ScreenDelegate = if (flagsManager.isEnabled(FlagsManager.Flag.REPLAYDER)) {
        // attachMiniPanel and onMiniPanelVisibilityChanged are passed through unchanged; this
        // factory never calls them itself.
        MiniPanelController(
            activity,
            attachMiniPanel,
            onMiniPanelVisibilityChanged,
            analytics,
            changeIBookStateUsecase,
            router,
            destinations,
            miniPanelSharedController,
            playerConnectionSwitcher,
            playerConnectionTypeHolder,
            getSerialEpisodesUsecase,
            graphqlAvailabilityFlag,
            childContentRestrictionManager
        )
    } else {
        // This path receives no player connection, serial episode, shared controller or content
        // access dependencies.
        MiniPanelPresenter(
            activity,
            attachMiniPanel,
            onMiniPanelVisibilityChanged,
            analytics,
            changeIBookStateUsecase,
            router,
            destinations,
        )
    }
}
