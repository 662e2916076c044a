/*
 * Declares the call feature's controller contract, along with Dagger modules that pick its
 * implementation and derive the other call objects from it. VeltevanControllerModule provides
 * either a plugin-built controller or the private no-op one. The UI component, status and brick
 * provider all come from that one controller: the brick provider needs the UI component, which
 * needs the controller and an Activity. With the no-op controller, every derived object is the
 * matching no-op object. Its flows emit false, null or NoCall, and its bricks are null.
 */
package app.messaging.ui

import android.app.Activity
import app.di.module.MessagingPlugin
import app.imageloader.ExperimentFlags
import app.meeting.calling.MeetingCallingMessageWrapper
import app.meetings.chat.ActiveMeetingChatStatus
import com.yandex.bricks.Brick
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.ChatUtils
import com.yandex.messaging.MessengerEnvironment
import com.yandex.messaging.core.net.entities.proto.veltevan.MeetingInfoRegistryResponse
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.ui.timeline.ChatReporter
import core.Subscription
import dagger.Module
import dagger.Provides
import experiments.ExperimentConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOf

/**
 * Entry point for the call feature. When it is disabled or cannot initialize, the module hands out
 * NoOpVeltevanController, so callers never need a null check.
 */
interface VeltevanController {
    /**
     * State stream wrapped in Result. The no-op controller returns an empty flow that completes
     * without emitting, so a collector waiting for a first value never gets one.
     */
    fun observeState(): Flow<Result<Subscription>>
    fun onMeetingInfo(meeting: MeetingInfoRegistryResponse)
    fun handleMessage(messageWrapper: MeetingCallingMessageWrapper)
    suspend fun collectEvent(events: List<Any?>)

    fun subscribe(): Subscription

    fun createUiComponent(activity: Activity): VeltevanUiComponent
    fun getMeetingStatus(): VeltevanStatus

    /**
     * UI-side objects that createUiComponent builds for one Activity: the meeting UI, the
     * launcher, the meeting brick and per-chat brick providers.
     */
    interface VeltevanUiComponent {

        fun getMeetingUi(): VeltevanMeetingUi?
        fun getMeetingLauncher(): VeltevanMeetingLauncher
        fun getMeetingBrick(): Brick?
        fun createBrickProvider(chatRequest: ChatRequest, chatReporter: ChatReporter): VeltevanBrickProvider

        /**
         * Returned by the no-op controller. It has no meeting UI or brick and a launcher that
         * ignores every call, and it returns the empty brick provider whatever chat is passed. Its
         * return types are narrowed to the no-op objects.
         */
        object NoOpVeltevanUiComponent : VeltevanUiComponent {
            private val brick: Brick? = null
            private val launcher = VeltevanMeetingLauncher.NoOpMeetingLauncher

            override fun getMeetingUi(): VeltevanMeetingUi? = null
            override fun getMeetingLauncher(): VeltevanMeetingLauncher.NoOpMeetingLauncher = launcher
            override fun getMeetingBrick(): Brick? {
                return brick
            }
            override fun createBrickProvider(
                chatRequest: ChatRequest,
                chatReporter: ChatReporter
            ): VeltevanBrickProvider.EmptyBrickProvider {
                return VeltevanBrickProvider.EmptyBrickProvider
            }
        }
    }

    /**
     * Binds the UI component to whatever the provided controller creates for the injected
     * Activity.
     */
    @Module
    object VeltevanUiModule {
        @Provides
        fun provideUiComponent(veltevanController: VeltevanController, activity: Activity): VeltevanUiComponent {
            return veltevanController.createUiComponent(activity)
        }
    }

    /**
     * Call state queried per chat request. The no-op version below reports no call for any chat,
     * ignores setSource and always returns a null source.
     */
    interface VeltevanStatus {
        fun getStateFlow(): StateFlow<Subscription?>

        fun observeMeetingStatus(chatRequest: ChatRequest): Flow<Boolean>

        fun observeCallAvailable(chatRequest: ChatRequest): Flow<Boolean>

        fun observeCallInfo(chatRequest: ChatRequest): Flow<ActiveMeetingChatStatus?>

        fun isActive(): Boolean
        fun canJoin(chatInfo: ChatInfo): Boolean

        fun getCurrentSource(): String?
        fun setSource(source: String)

        object NoOpVeltevanStatus : VeltevanStatus {
            // Builds a new MutableStateFlow holding null on every call, so two calls return
            // distinct flows that both stay null.
            override fun getStateFlow(): StateFlow<Subscription?> = MutableStateFlow<Subscription?>(null).asStateFlow()
            override fun observeMeetingStatus(chatRequest: ChatRequest): Flow<Boolean> = flowOf(false)
            override fun observeCallAvailable(chatRequest: ChatRequest): Flow<Boolean> = flowOf(false)
            override fun canJoin(chatInfo: ChatInfo) = false
            // Emits NoCall once and then completes.
            override fun observeCallInfo(chatRequest: ChatRequest) = flowOf(ActiveMeetingChatStatus.NoCall)
            override fun setSource(source: String) = Unit
            override fun isActive() = false
            override fun getCurrentSource(): Nothing? = null
        }

    }

    @Module
    object VeltevanControllerModule {
        @Provides
        fun provideController(
            experimentConfig: ExperimentConfig,
            deps: MessengerDependencies.MessengerDependenciesBuilder,
            env: MessengerEnvironment
        ): VeltevanController {
            // The plugin is tried only when the experiment flag is on and the environment is not
            // limited. deps::build is passed as a function reference, so the dependency builder is
            // built only if the plugin invokes it. A null result from initialize also falls back
            // to the no-op controller.
            return if (ExperimentFlags.isVeltevanEnabled(experimentConfig) && !ChatUtils.isLimitedEnvironment(env)) {
                (MessagingPlugin.VeltevanPluginType.initialize(deps::build) as VeltevanController?
                    ?: NoOpVeltevanController)
            } else {
                NoOpVeltevanController
            }
        }

        /**
         * Status comes from whichever controller was provided, so it is NoOpVeltevanStatus
         * whenever the no-op controller is in use.
         */
        @Provides
        fun provideStatus(veltevanController: VeltevanController): VeltevanStatus {
            return veltevanController.getMeetingStatus()
        }
    }

    /**
     * Two optional bricks per chat. EmptyBrickProvider returns null for both, so callers have to
     * handle null bricks.
     */
    interface VeltevanBrickProvider {
        val isActive: Brick?
        val meetingUi: Brick?

        object EmptyBrickProvider : VeltevanBrickProvider {
            override val isActive: Brick? = null
            override val meetingUi: Brick? = null
        }
    }

    @Module
    object VeltevanBrickModule {
        /**
         * The UI component builds a brick provider for each chat request and reporter. With the
         * no-op UI component this is always EmptyBrickProvider.
         */
        @Provides
        fun provideBrickProvider(
            veltevanUiComponent: VeltevanUiComponent,
            chatRequest: ChatRequest,
            chatReporter: ChatReporter
        ): VeltevanBrickProvider {
            return veltevanUiComponent.createBrickProvider(chatRequest, chatReporter)
        }
    }

    /**
     * Private, so it is reachable only through the module's two fallback paths. Every method
     * ignores its input and returns Unit, an empty flow, Subscription.NULL or a no-op object.
     */
    private object NoOpVeltevanController : VeltevanController {

        override fun observeState(): Flow<Result<Subscription>> = flowOf()

        override fun onMeetingInfo(meeting: MeetingInfoRegistryResponse) = Unit

        override fun handleMessage(messageWrapper: MeetingCallingMessageWrapper) = Unit

        override suspend fun collectEvent(events: List<Any?>) = Unit

        override fun subscribe(): Subscription = Subscription.NULL

        override fun createUiComponent(activity: Activity): VeltevanUiComponent.NoOpVeltevanUiComponent {
            return VeltevanUiComponent.NoOpVeltevanUiComponent
        }

        override fun getMeetingStatus(): VeltevanStatus.NoOpVeltevanStatus = status

        private val status = VeltevanStatus.NoOpVeltevanStatus
    }
}
