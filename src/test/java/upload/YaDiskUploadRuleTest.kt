/*
 * A reflection proxy stands in for the reporter: it records the first argument of each reportEvent
 * call and returns null for every method. Two calls to shouldPreventLoadingIntoStub differ only in
 * their third argument. With it false, the rule returns true and reports nothing. With it true,
 * the rule returns false and records exactly one event name.
 */
package upload

import app.config.parsing.MdsYandexSsoExperiment
import app.experiments.ExperimentConfig
import com.yandex.messaging.AppMetricaReporter
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** A Disk upload is allowed in a plain chat; in a chat that is still a stub it is refused and reported. */
class YaDiskUploadRuleTest {

    @Test
    fun stubChatRefusesTheUploadAndReportsIt() {
        val events = mutableListOf<String>()
        val reporter = Proxy.newProxyInstance(
            AppMetricaReporter::class.java.classLoader, arrayOf(AppMetricaReporter::class.java)
        ) { _, method, args ->
            if (method.name == "reportEvent") events.add(args[0] as String)
            null
        } as AppMetricaReporter
        // The lazy experiment is built only if the rule asks for it, and is created with false.
        val rule = YaDiskUploadRule(ExperimentConfig(), reporter, dagger.Lazy { MdsYandexSsoExperiment(false) })

        assertTrue(rule.shouldPreventLoadingIntoStub(null, "chat-1", false, false, false, 0, false, true))
        assertEquals(emptyList<String>(), events)

        assertFalse(rule.shouldPreventLoadingIntoStub(null, "chat-1", true, false, false, 0, false, true))
        assertEquals(listOf("tech_prevented_yadisk_loading_into_stub"), events)
    }
}
