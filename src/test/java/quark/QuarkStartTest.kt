/*
 * Builds an SDK instance from a QuarkConfig rooted in the test application's files and cache
 * directories, adds the books module, then builds and starts it. A recording CapabilityRegistry is
 * then handed to the books session, and a BooksState is applied. The bytes the capability
 * publishes are decoded twice: first as a capability holder, then as the books capability inside
 * it. The order of steps matters. The module is added before build, the instance is started before
 * the registry is attached, and the registry is attached before the state is applied, so the
 * listener is already in place when the state changes.
 */
package quark

import app.capabilities.ComponentProvider
import app.capabilities.TaskRunner
import app.logging.level.LogLevel2
import app.marker2.AliceConfig
import app.marker2.Paths
import app.marker2.QuarkConfig
import app.match.QuarkBuilder
import books.BooksCapability
import books.BooksState
import com.yandex.quark.lite.create
import com.yandex.quark.utils.Outcome
import device.DeviceId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.yandex.alice.protos.endpoint.capabilities.ya_books.TYaBooksCapability
import ru.yandex.alice.protos.endpoint.platform.utils.TAnyCapabilityHolder
import ru.yandex.quark.protos.endpoint.TCapability

/**
 * The assistant SDK starts with the books module (as QuarkManager builds it) and gives the host its
 * capabilities; the book the conductor opens reaches the books capability's state, typed for the
 * wire.
 */
@RunWith(RobolectricTestRunner::class)
class QuarkStartTest {

    @Test
    fun startsWithTheBooksModuleAndTheOpenBookBecomesTheCapabilityState() {
        val context = RuntimeEnvironment.getApplication()
        val books = BooksCapability.create()
        // Every config value is fixed. The same string is used for the device id and for the uuid
        // inside AliceConfig.
        val builder = QuarkBuilder.create(
            QuarkConfig(
                paths = Paths(context.filesDir.absolutePath, context.cacheDir.absolutePath),
                deviceId = DeviceId("uid-1"),
                platformName = "books_android",
                appVersion = "1.0",
                aliceConfig = AliceConfig(appId = "app", speechkitApiKey = "key", uuid = "uid-1"),
                logLevel = LogLevel2.Verbose,
            ),
            context,
        )
        builder.addModule(books)
        // The casts expect a success outcome that carries a TaskRunner. Any other outcome throws
        // ClassCastException here, not an assertion failure.
        val state = (builder.build() as Outcome.Success).obj as TaskRunner

        // get() blocks until start finishes, so the checks below run against a started instance.
        val started = state.start().get()
        assertTrue(started is Outcome.Success && started.obj is ComponentProvider)

        val published = mutableListOf<ByteArray>()
        val registry = object : app.directive.CapabilityRegistry {
            // Each registered capability gets a listener, and registration always reports success.
            // Events are ignored; only state changes are kept.
            override fun register(capability: app.directive.Capability): Outcome {
                capability.register(object : com.yandex.quark.capability.CapabilityListener {
                    override fun onEvent(event: app.directive.DirectiveContent) = Unit
                    override fun onStateChanged(newState: app.directive.DirectiveContent) {
                        // The listener keeps the raw bytes of each new state. If a state arrives
                        // without data, the !! throws inside the listener.
                        published += newState.data!!
                    }
                })
                return Outcome.Success(null)
            }
        }
        (books.getSession() as app.directive.RegistrableFeature).registerCapability(registry)
        books.getSession().applyBooksState(
            BooksState(scenario = "characters", textBook = BooksState.TextBookData("book-1", "doc-2", "/6/4"))
        )

        // single() fails on zero or on several publications, so this line also checks that
        // applying one state published exactly once.
        val holder = TAnyCapabilityHolder.ADAPTER.decode(published.single())
        assertEquals(TCapability.ECapabilityType.YaBooksCapabilityType, holder.type)
        // The holder's capability field is itself an encoded message, which is decoded with the
        // books capability adapter.
        val capability = TYaBooksCapability.ADAPTER.decode(holder.capability)
        assertEquals("characters", capability.state?.scenario)
        assertEquals("book-1", capability.state?.textBook?.bookUuid)
        // Stops the started instance and waits for it, so it does not outlive the test.
        state.stop().get()
    }
}
