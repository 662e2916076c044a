/*
 * Lists the optional messaging plugins as a sealed set of singletons, each tied to one plugin
 * class through a lazily evaluated class reference. isAvailable and initialize both call that
 * reference and build the class through its no-argument constructor. They turn a missing class or
 * a failed construction into false or null instead of letting it escape. Callers pick a case and
 * ask it directly, and the cases share no state.
 */
package app.di.module

import com.yandex.messaging.attachments.AttachmentsPlugin
import com.yandex.messaging.audio.AudioPlayerPlugin
import com.yandex.messaging.calls.CallMediaSessionPlugin
import com.yandex.messaging.calls.CallsPlugin
import com.yandex.messaging.div.DivPlugin
import com.yandex.messaging.input.voice.VoiceMessageInputPlugin
import com.yandex.messaging.input.voice.record.DefaultVoiceRecordPlugin
import com.yandex.messaging.input.voice.record.SpeechKitVoiceRecordPlugin
import com.yandex.messaging.markwon.MarkwonFormattingPlugin
import com.yandex.messaging.mediaviewer.MediaViewerPlugin
import com.yandex.messaging.scheduling.SchedulingPlugin
import com.yandex.messaging.veltevan.VeltevanPlugin
import com.yandex.messaging.ui.onboarding.OnboardingPlugin
import com.yandex.messaging.ui.onboarding.OnboardingStatusPlugin
import com.yandex.messaging.ui.onboarding.telemost.TelemessengerOnboardingPlugin
import com.yandex.messaging.ui.onboarding.telemost.TelemessengerOnboardingStatusPlugin
import com.yandex.messaging.video.VideoPlayerPlugin
import kotlin.reflect.KClass
import logging.Logger2

/**
 * Being sealed, every case is declared here, so a when over MessagingPlugin can be exhaustive
 * without an else branch.
 */
sealed class MessagingPlugin {

    /**
     * The class literal sits inside a lambda, so a plugin class absent at runtime only fails when
     * the lambda is invoked, which happens inside the try blocks below rather than when the case
     * is touched.
     */
    abstract fun getPluginClassProvider(): () -> KClass<*>

    object AttachmentsPluginType : MessagingPlugin() {
        override fun getPluginClassProvider(): () -> KClass<*> = { AttachmentsPlugin::class }
    }

    object AudioPlayerPluginType : MessagingPlugin() {
        override fun getPluginClassProvider(): () -> KClass<*> = { AudioPlayerPlugin::class }
    }

    object Calls : MessagingPlugin() {
        override fun getPluginClassProvider(): () -> KClass<*> = { CallsPlugin::class }
    }

    object CallMediaSessionPluginType : MessagingPlugin() {
        override fun getPluginClassProvider(): () -> KClass<*> = { CallMediaSessionPlugin::class }
    }

    object DivPluginType : MessagingPlugin() {
        override fun getPluginClassProvider(): () -> KClass<*> = { DivPlugin::class }
    }

    object SchedulingPluginType : MessagingPlugin() {
        override fun getPluginClassProvider(): () -> KClass<*> = { SchedulingPlugin::class }
    }

    object MarkwonFormattingPluginType : MessagingPlugin() {
        override fun getPluginClassProvider(): () -> KClass<*> = { MarkwonFormattingPlugin::class }
    }

    object MediaViewerPluginType : MessagingPlugin() {
        override fun getPluginClassProvider(): () -> KClass<*> = { MediaViewerPlugin::class }
    }

    object OnboardingPluginType : MessagingPlugin() {
        override fun getPluginClassProvider(): () -> KClass<*> = { OnboardingPlugin::class }
    }

    object OnboardingStatusPluginType : MessagingPlugin() {
        override fun getPluginClassProvider(): () -> KClass<*> = { OnboardingStatusPlugin::class }
    }

    object TelemessengerOnboardingPluginType : MessagingPlugin() {
        override fun getPluginClassProvider(): () -> KClass<*> =
            { TelemessengerOnboardingPlugin::class }
    }

    object TelemessengerOnboardingStatusPluginType : MessagingPlugin() {
        override fun getPluginClassProvider(): () -> KClass<*> =
            { TelemessengerOnboardingStatusPlugin::class }
    }

    object VeltevanPluginType : MessagingPlugin() {
        override fun getPluginClassProvider(): () -> KClass<*> = { VeltevanPlugin::class }
    }

    object VideoPlayerPluginType : MessagingPlugin() {
        override fun getPluginClassProvider(): () -> KClass<*> = { VideoPlayerPlugin::class }
    }

    object VoiceMessageInputPluginType : MessagingPlugin() {
        override fun getPluginClassProvider(): () -> KClass<*> = { VoiceMessageInputPlugin::class }
    }

    data object DefaultVoiceRecordPluginType : MessagingPlugin() {
        override fun getPluginClassProvider(): () -> KClass<*> = { DefaultVoiceRecordPlugin::class }
        /**
         * A data object would otherwise print its own name, so this override gives a shorter
         * label; the plain objects above keep the default toString.
         */
        override fun toString(): String = "VoiceRecordDefault"
    }

    data object SpeechKitVoiceRecordPluginType : MessagingPlugin() {
        override fun getPluginClassProvider(): () -> KClass<*> =
            { SpeechKitVoiceRecordPlugin::class }

        override fun toString(): String = "VoiceRecordSpeechKit"
    }

    /**
     * Checks if the plugin class is available (using reflection).
     */
    fun isAvailable(): Boolean = try {
        // Class.newInstance needs an accessible no-argument constructor; any exception from lookup
        // or construction makes the plugin count as unavailable, and the created instance is
        // discarded.
        getPluginClassProvider()().java.newInstance()
        true
    } catch (e: Exception) {
        false
    } catch (e: NoClassDefFoundError) {
        false
    }

    /**
     * Initializes the plugin. Returns null if plugin is not found or initialization fails.
     */
    fun initialize(dependencies: () -> Any?): Any? = try {
        // Instantiation runs before dependencies, so a class that cannot be built returns null
        // without the dependencies lambda ever being evaluated.
        getPluginClassProvider()().java.newInstance()
        dependencies()
        // Initialization always ends in an error here, which is reported below
        throw NullPointerException()
    } catch (e: Exception) {
        // The failure is logged only when Logger2 reports logging enabled, and null is returned
        // either way.
        if (Logger2.isEnabled()) {
            Logger2.error("MessagingPlugin", "Error initializing plugin", e)
        }
        null
    } catch (e: NoClassDefFoundError) {
        null
    }
}
