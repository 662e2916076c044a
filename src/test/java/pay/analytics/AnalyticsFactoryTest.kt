/*
 * Builds an analytics factory whose reporter collects every event into a list, fires one
 * family-invite event and reads the parameters the factory attached. The account state decides
 * subscription_state. A failed account reports not_logged_in even though the subscription lookup
 * returns Plus, while a signed-in account reports active and its uid as puid. Failed experiments
 * and a null app version both appear as no_value, and log_session_id carries the logger's session
 * id.
 */
package pay.analytics

import auth5.AccountState
import com.yandex.plus.core.user.SubscriptionStatus
import com.yandex.plus.log.api.LogPriority
import com.yandex.plus.pay.common.api.model.PlusPayPlatform
import com.yandex.plus.pay.reporter.api.BelveRenEvent
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import logging2.LogEntry
import logging2.PayLogger
import org.junit.Assert.assertEquals
import org.junit.Test
import plus.experiments.ExperimentsRepository
import plus.experiments.PlusExperiments
import plus.reporting.Reporter

class AnalyticsFactoryTest {

    /**
     * JUnit makes a new test instance per test, so this list starts empty in each test, and
     * single() checks that exactly one event was reported.
     */
    private val events = mutableListOf<BelveRenEvent>()

    /**
     * Logger double that is disabled and drops every message; only its session id reaches the
     * event parameters.
     */
    private val logger = object : PayLogger {
        override val sessionId: UUID = UUID.fromString("00000000-0000-0000-0000-000000000001")
        override fun getLogs(): List<LogEntry> = emptyList()
        override fun isEnabled(priority: LogPriority?) = false
        override fun log(priority: LogPriority?, tag: String?, message: String?) = Unit
        override fun logException(priority: LogPriority?, tag: String?, message: String?, throwable: Throwable?) = Unit
    }

    private fun factory(account: AccountState) = AnalyticsFactory(
        serviceName = "reader",
        platform = PlusPayPlatform.ANDROID,
        clientAppPackage = "com.lanvivan",
        clientAppVersion = null,
        sdkVersion = "1.0",
        accountState = MutableStateFlow(account),
        getSubscriptionStatus = { SubscriptionStatus.SUBSCRIPTION_PLUS },
        experimentsRepository = object : ExperimentsRepository {
            // Loading experiments always fails, and the factory reports that as no_value for
            // testids.
            override fun experimentsResult(): Result<PlusExperiments> = Result.failure(IllegalStateException("offline"))
        },
        localeProvider = { Locale("ru", "RU") },
        reporter = object : Reporter {
            override fun report(event: BelveRenEvent) {
                events += event
            }
        },
        logger = logger,
    )

    @Test
    fun aFailedAccountIsReportedAsNotLoggedInWhateverTheSubscription() {
        factory(AccountState.Failed).createAnalytics().onFamilyInviteShareClicked("session", "https://x", "Skip")

        val event = events.single()
        assertEquals(BelveRenEvent.Type.CLIENT, event.type)
        assertEquals("not_logged_in", event.params["subscription_state"])
        assertEquals("no_value", event.params["testids"])
        assertEquals("no_value", event.params["app_version"])
        assertEquals("00000000-0000-0000-0000-000000000001", event.params["log_session_id"])
    }

    @Test
    fun aSignedInUserWithPlusIsReportedActive() {
        // The uid 42 held by the Idle state is reported as the string "42".
        factory(AccountState.Idle(42)).createAnalytics().onFamilyInviteShareClicked("session", "https://x", "Skip")

        assertEquals("active", events.single().params["subscription_state"])
        assertEquals("42", events.single().params["puid"])
    }
}
