/*
 * Builds a debug screen of test toggles, editable preferences, date overrides and session and
 * device info, plus actions that switch the backend endpoint, restart or end the process, crash,
 * or freeze the main thread. onCreate wires each row of the layout binding to a handler, and most
 * handlers read or write static Preferences or TestPreferences fields. Some handlers then relaunch
 * the process through ProcessPhoenix or end it with exitProcess. All date rows share one Calendar
 * and one lazily built DatePickerDialog, so each click first reloads both with that row's value.
 * onResume rebuilds the in-app toggle and the subscription summary, so values changed while the
 * screen was paused show up again.
 */
package com.lanvivan.utils.test

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.DatePicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.browser.BrowserOpener
import buildinfo.appBuildInfo
import com.lanvivan.R
import com.lanvivan.analytics.AppAnalytics
import com.lanvivan.app.Lanvivan
import com.lanvivan.app.LaunchActivity
import com.lanvivan.common.logger.Logger
import com.lanvivan.core.storage.preferences.base.CommonPreferences
import com.lanvivan.core.storage.preferences.base.Preferences
import com.lanvivan.core.test.TestHacks
import com.lanvivan.core.test.TestPreferences
import com.lanvivan.core.test.enpoint.Endpoint
import com.lanvivan.core.ui.utils.ClipboardUtils
import com.lanvivan.core.ui.utils.applyDefaultStyle
import com.lanvivan.core.ui.utils.setClickAction
import com.lanvivan.core.ui.utils.setTextOrGone
import com.lanvivan.core.ui.utils.setVisible
import com.lanvivan.core.ui.utils.setupToolbar
import com.lanvivan.app.views.PreferenceView
import com.lanvivan.databinding.LayoutTestHacksBinding
import com.lanvivan.databinding.TestHacksRadioOptionsBinding as RadioOptionsBinding
import com.lanvivan.databinding.TestHacksSearchInputBinding as SearchInputBinding
import com.lanvivan.feature.flags.api.domain.FlagsManager
import com.lanvivan.utils.test.toggles.FeatureTogglesSettingsActivity
import com.jakewharton.processphoenix.ProcessPhoenix
import coroutines.launchSafeWith
import dagger.hilt.android.AndroidEntryPoint
import navigation.FlagsNavigator
import kotlinx.coroutines.launch
import masking.mask
import app.analytics.events.AppScreenRouter
import auth.SessionManager
import auth.SessionStorageProvider
import app.subscription.access.AccessLevelsManager
import app.subscription.access.SubscriptionPreferences
import toast.showToast
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import javax.inject.Inject
import kotlin.system.exitProcess
import kotlin.time.DurationUnit
import kotlin.time.toDuration

@AndroidEntryPoint
class TestHacksActivity : TestHacksActivityBase() {

    companion object {
        /**
         * Starts the screen with the callFromWelcomeActivity extra left at its default, false.
         */
        fun start(activity: Activity) {
            activity.startActivity(createIntent(activity))
        }

        /**
         * onCreate reads this extra back under the same key string, so the two literals must stay
         * identical.
         */
        fun createIntent(
            context: Context,
            callFromWelcomeActivity: Boolean = false
        ): Intent = Intent(
            context,
            TestHacksActivity::class.java
        ).putExtra("callFromWelcomeActivity", callFromWelcomeActivity)
    }

    @Inject
    lateinit var destinationsImpl: AppScreenRouter

    @Inject
    lateinit var leakCanaryProxy: LeakCanaryProxy

    @Inject
    lateinit var flagsNavigator: FlagsNavigator

    @Inject
    lateinit var subscriptionPreferences: SubscriptionPreferences

    @Inject
    lateinit var accessLevelsManager: AccessLevelsManager

    @Inject
    lateinit var xivaHelper: XivaHelper

    /**
     * isSessionRequired returns this flag, which starts as false.
     */
    private var fromWelcome = false
    override fun isSessionRequired(): Boolean = fromWelcome

    @Inject
    lateinit var sessionManager: SessionManager

    /**
     * The dialog builders below inflate their own bindings into local vals also named binding, and
     * these shadow this property inside those methods.
     */
    private val binding by viewBinding(LayoutTestHacksBinding::inflate)

    /**
     * Scratch calendar shared by bindDatePreference, onDatePreferenceClick and onDateSet; each one
     * overwrites its time, so its state only holds meaning during one of those calls.
     */
    private val calendar: Calendar = Calendar.getInstance()
    /**
     * Lazy, so the dialog is built only after the activity exists; it is then reused for every
     * date row, with its date and listener replaced on each click.
     */
    private val datePickerDialog by lazy { createDatePickerDialog() }
    @Suppress("SameParameterValue")
    private fun bindDatePreference(
        preferenceView: PreferenceView,
        dateInMs: Long,
        changePrefs: (Long) -> Unit,
    ) {
        // Calendar.MONTH is zero-based, hence the +1, so month index 2 is shown as 3; the text is
        // day.month.year without zero padding, and a stored 0 shows the epoch day rather than
        // today.
        preferenceView.apply {
            calendar.timeInMillis = dateInMs
            setValueText2("${calendar[Calendar.DAY_OF_MONTH]}.${calendar[Calendar.MONTH] + 1}.${calendar[Calendar.YEAR]}")
            // The listener captures this var and updates it on each pick, so reopening the dialog
            // starts from the last chosen date and not from the value given at bind time.
            var currentMs = dateInMs
            setOnClickListener {
                onDatePreferenceClick(currentMs, { currentMs = it; changePrefs(it) }, preferenceView)
            }
        }
    }

    private fun onDatePreferenceClick(
        dateInMs: Long,
        changePrefs: (Long) -> Unit,
        preferenceView: PreferenceView
    ) {
        // A stored 0 is treated as unset, so the picker opens on today; any other value opens on
        // its own date.
        calendar.timeInMillis = if (dateInMs == 0L) System.currentTimeMillis() else dateInMs
        datePickerDialog.updateDate(
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH],
            calendar[Calendar.DAY_OF_MONTH]
        )
        // The listener is replaced on every click, so a pick is delivered only to the row that
        // opened the dialog last.
        datePickerDialog.setOnDateSetListener { picker, year, month, day ->
            onDateSet(
                changePrefs,
                preferenceView,
                picker,
                year,
                month,
                day
            )
        }
        datePickerDialog.show()
    }

    private fun onDateSet(
        changePrefs: (Long) -> Unit,
        preferenceView: PreferenceView,
        picker: DatePicker,
        year: Int,
        month: Int,
        day: Int
    ) {
        // Only year, month and day are replaced; the time of day stays from the value loaded in
        // onDatePreferenceClick, either the stored time or the current time when it was 0, and
        // goes into the saved timestamp.
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DAY_OF_MONTH, day)
        changePrefs(calendar.timeInMillis)
        // The picker also reports a zero-based month, so the same +1 keeps this text in the format
        // bindDatePreference uses.
        preferenceView.setValueText2("$day.${month + 1}.$year")
        showToast("дата изменена на $day.${month + 1}.$year")
    }

    private fun setupXivaButtons() {
        binding.buttonSubscribeXiva.setOnClickListener { onSubscribeClick(it) }
        binding.buttonUnsubscribeXiva.setOnClickListener { onUnsubscribeClick(it) }
    }

    /**
     * Runs the suspend call in lifecycleScope, which ties it to this activity's lifecycle, and
     * passes logSubscribeError as launchSafeWith's second argument.
     */
    private fun onSubscribeClick(view: View) {
        lifecycleScope.launchSafeWith(
            { xivaHelper.subscribeXiva() },
            ::logSubscribeError
        )
    }

    private fun logSubscribeError(it: Throwable) {
        val priority = Logger.Priority.ERROR
        // The priority is compared with Logger.minPriority before logging, so nothing is logged
        // below the threshold; the tag and message name the subscribe button.
        if (priority >= Logger.minPriority) {
            Logger.log(priority, "TestHacksActivity", "bnSubscribeXiva", it)
        }
    }

    private fun onUnsubscribeClick(view: View) {
        lifecycleScope.launchSafeWith(
            { xivaHelper.unsubscribeXiva() },
            ::logUnsubscribeError
        )
    }

    private fun logUnsubscribeError(it: Throwable) {
        val priority = Logger.Priority.ERROR
        // Same threshold check as the subscribe handler, but the message names the unsubscribe
        // button.
        if (priority >= Logger.minPriority) {
            Logger.log(priority, "TestHacksActivity", "bnUnsubscribeXiva", it)
        }
    }

    private fun setupYandexUidTitle() {
        // The click goes on the title row, while the uid value row has its own copy handler set in
        // onCreate.
        binding.textViewYandexUidTitle.setClickAction {
            copyPassportToken()
        }
    }

    private fun copyPassportToken() {
        val session = SessionStorageProvider.storageFor(this)
            .sessionInfo
        val passportToken = session?.passportToken
        // Nothing is copied and no toast appears when there is no session or the session has no
        // token.
        if (passportToken == null) return
        ClipboardUtils.copyTextWithToast(this, passportToken, ")")
    }

    private fun describeScreenSize(): String {
        // Width and height in dp come from the configuration, and pixel sizes and densities come
        // from displayMetrics.
        val cSW = resources.configuration.screenWidthDp
        val cSH = resources.configuration.screenHeightDp
        val dm = resources.displayMetrics
        val pSW = dm.widthPixels
        val pSH = dm.heightPixels
        val density = dm.density
        val scaledDensity = dm.scaledDensity
        // Font scale is derived as scaledDensity / density; for example, 3.3 / 3.0 gives 1.1,
        // which means text is 10% larger than the default.
        return "size: ${cSW}x${cSH} (dp), ${pSW}x${pSH} (px), density: $density, font scale: ${scaledDensity / density}"
    }

    private fun bindEditablePreference(
        preference: PreferenceView,
        value: () -> String,
        title: String,
        description: String = "",
        hint: String = "",
        defaultValue: String = "",
        onSubmit: (String) -> Unit,
    ) {
        // The value lambda is called each time the dialog opens, so the field shows the value
        // stored now, not the value at bind time.
        preference.setOnClickListener {
            showEditDialog(preference, title, description, hint, value, onSubmit, defaultValue)
        }
    }

    private fun bindCopyOnClick(textView: TextView) = textView.setOnClickListener {
        copyTextToClipboard(textView)
    }

    private fun copyTextToClipboard(textView: TextView) {
        ClipboardUtils.copyText(this, textView.text)
    }

    private fun showEditDialog(
        preference: PreferenceView,
        title: String,
        description: String,
        hint: String,
        value: () -> String,
        onSubmit: (String) -> Unit,
        defaultValue: String
    ) {
        // A fresh input binding is inflated for every dialog, so typed text never carries over
        // between openings.
        val binding = SearchInputBinding.inflate(LayoutInflater.from(preference.context))
        binding.input.apply {
            setHint(hint)
            value().also {
                setText(it)
                // Puts the cursor at the end of the prefilled text.
                setSelection(it.length)
            }
        }
        binding.textViewMessage.setTextOrGone(description)
        // Not cancelable, so only the three buttons close it. OK passes the raw typed text, and
        // the neutral button passes defaultValue; each onSubmit does its own parsing.
        AlertDialog.Builder(preference.context)
            .setTitle(title)
            .setView(binding.root)
            .setPositiveButton(R.string.ok) { _, _ -> onSubmit(binding.input.text.toString()) }
            .setNeutralButton("Drop to default") { dialog, _ -> onSubmit(defaultValue); dialog.dismiss() }
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .setCancelable(false)
            .show()
    }

    private fun createDatePickerDialog() = DatePickerDialog(this)

    private fun buildSubscriptionSummary(): String {
        // Lists each non-free access level with its expiry formatted as dd.MM.yyyy HH:mm in the
        // device's default zone; when only the free level exists, the joined string is empty and
        // the fallback word is shown.
        val expirationDates = accessLevelsManager.getAccessLevelsOrDefault().expirationDates
        val result = expirationDates.filter { it.level != "free" }
            .joinToString(", ") { "${it.level} до ${SimpleDateFormat("dd.MM.yyyy HH:mm").format(Date(it.expiresAt))}" }
        return "подписки: ${result.ifEmpty { "нет" }}"
    }

    /**
     * Throws IllegalStateException when TestHacks.preferences is null, and every endpoint and
     * GraphQL toggle access goes through this call.
     */
    private fun getTestPreferences(): TestPreferences =
        TestHacks.preferences ?: error("no test preferences on release build")

    private fun exitApp() {
        // exitProcess(0) runs only after close(false) returns inside the coroutine.
        lifecycleScope.launch {
            SessionStorageProvider.storageFor(this@TestHacksActivity)
                .close(false)
            exitProcess(0)
        }
    }

    private fun restartApp() {
        // The toast is shown before the coroutine, because ProcessPhoenix replaces the process
        // once the session storage is closed.
        showToast("Перезапускаем приложение")
        val activity: Activity = this@TestHacksActivity
        lifecycleScope.launch {
            SessionStorageProvider.storageFor(activity)
                .close(false)
            ProcessPhoenix.triggerRebirth(activity)
        }
    }

    private fun onEnvironmentClick(view: View) {
        showEndpointDialog(this@TestHacksActivity)
    }

    private fun onFlagsItemClick(view: View) {
        flagsNavigator.openWithFilters(this@TestHacksActivity, binding.itemFlags.itemTitle, FlagsManager.Flag.entries)
    }

    private fun onFeatureTogglesClick(view: View) {
        FeatureTogglesSettingsActivity.launch(view.context)
    }

    private fun onDestinationsClick(view: View) {
        router.navigateTo(destinationsImpl.library())
    }

    private fun readWebPullRequest(): String = Preferences.testingWebPullRequest

    private fun saveWebPullRequest(text: String) {
        // Blank input, including the neutral button's empty default, clears the stored value.
        val value = text.ifBlank { "" }
        // The row text is updated right after saving, so the screen matches the stored value
        // without a reload.
        Preferences.testingWebPullRequest = value
        binding.changeWebPullRequest.setValueText2(value)
    }

    private fun readConductorLoaderDelay(): String = Preferences.conductorLoaderDelay.toString()

    private fun saveConductorLoaderDelay(it: String) {
        // Empty or non-numeric input stores 0: "1500" stores 1500 and shows 1.5s, and "abc" stores
        // 0 and shows 0s.
        val millis = it.toLongOrNull() ?: 0L
        Preferences.conductorLoaderDelay = millis
        binding.itemConductorDelay.setValueText2(millis.toDuration(DurationUnit.MILLISECONDS).toString())
    }

    private fun crashApp(view: View) {
        // Thrown on the main thread from a click handler, so it escapes as an uncaught exception
        // whose message carries the current time.
        throw IllegalStateException("aaaaaaa craaash at ${Date()}")
    }

    private fun freezeMainThread(view: View) {
        // Blocks the main thread for 10 seconds, which is longer than Android's 5-second input
        // timeout, so the system may report the app as not responding.
        Thread.sleep(10000)
    }

    private fun onLeakCanaryClick(view: View) {
        AudioBookSummary.open(this@TestHacksActivity)
    }

    private fun onWebViewDemoClick(view: View) {
        WebViewDemoActivity.start(this)
    }

    private fun openLaunchScreen() {
        this@TestHacksActivity.startActivity(
            LaunchActivity.createIntent(
                this@TestHacksActivity
            )
        )
    }

    private fun onOneTimeEventsClick(view: View) {
        this@TestHacksActivity.startActivity(
            Intent(
                this,
                TestOneTimeEventsActivity::class.java
            )
        )
    }

    private fun setAppInstalledAt(it: Long) {
        // copy keeps every other field of the review data and replaces only this timestamp.
        Preferences.inAppReviewData = Preferences.inAppReviewData.copy(appInstalledAt = it)
    }

    private fun setInAppReviewShownAt(it: Long) {
        Preferences.inAppReviewData = Preferences.inAppReviewData.copy(inAppReviewShownAt = it)
    }

    private fun setUpdateSkippedAt(it: Long) {
        Preferences.updateScreenSkippedAt = it
        // Relaunches the process right after saving, so the new value is read from startup; this
        // makes the third date row the one that restarts the app.
        ProcessPhoenix.triggerRebirth(this@TestHacksActivity)
    }

    private fun onExitClick(view: View) {
        finish()
    }

    private fun onFlagsSettingsClick(view: View) {
        flagsNavigator.open(this@TestHacksActivity)
    }

    private fun refreshInAppRussia() {
        binding.itemEnableInAppInRussia.isChecked = Preferences.enableInAppInRussia
    }

    private fun showEndpointDialog(context: Context) {
        val binding = RadioOptionsBinding.inflate(LayoutInflater.from(context))
        // Each radio button is checked only if it matches the stored endpoint, and the CrowdTest
        // token is shown only in masked form.
        binding.radioProd.isChecked = getTestPreferences().endpoint == Endpoint.PROD
        binding.radioTesting.isChecked = getTestPreferences().endpoint == Endpoint.TESTING
        binding.radioCrowdTest.isChecked = getTestPreferences().endpoint == Endpoint.CROWDTEST
        binding.textViewToken.text =
            "Текущий токен CrowdTest: ${getTestPreferences().crowdTestCookie.mask()}"
        AlertDialog.Builder(context)
            .setTitle("Выбрать окружение")
            .setView(binding.root)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                getTestPreferences().endpoint = when {
                    // Testing is checked before CrowdTest, and PROD is the fallback when neither
                    // is checked.
                    binding.radioTesting.isChecked -> Endpoint.TESTING
                    binding.radioCrowdTest.isChecked -> Endpoint.CROWDTEST
                    else -> Endpoint.PROD
                }
                // Choosing CrowdTest with no stored cookie opens a browser page and ends the
                // process instead of restarting it; every other choice restarts so the new
                // endpoint applies from launch.
                if (getTestPreferences().endpoint == Endpoint.CROWDTEST &&
                    getTestPreferences().crowdTestCookie == null
                ) {
                    BrowserOpener.openUrl(context, "https://testing.crowdtest.example/mobile/app")
                    exitApp()
                } else {
                    restartApp()
                }
            }
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .setCancelable(false)
            .show()
    }

    private fun setupSubscriptionInfo() {
        binding.itemSubscriptions.setDescription(buildSubscriptionSummary())
        binding.itemSubscriptions.setOnClickListener { updateAccessLevels() }
    }

    private fun updateAccessLevels() {
        // Sets every expiry in accessLevels to now, while in accessLevelsV2 the free level keeps
        // its expiry; a null value stays null in both.
        subscriptionPreferences.accessLevels = subscriptionPreferences.accessLevels
            ?.let { accessLevels ->
                accessLevels.copy(expirationDates = accessLevels.expirationDates
                    .map { it.copy(expiresAt = System.currentTimeMillis()) })
            }
        subscriptionPreferences.accessLevelsV2 = subscriptionPreferences.accessLevelsV2
            ?.let { accessLevels ->
                accessLevels.copy(expirationDates = accessLevels.expirationDates
                    .map {
                        if (it.level == "free") it
                        else it.copy(expiresAt = System.currentTimeMillis())
                    })
            }
        // The summary is rebuilt through accessLevelsManager, so the row shows whatever that
        // manager reports after these writes.
        binding.itemSubscriptions.setDescription(buildSubscriptionSummary())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent.getBooleanExtra("callFromWelcomeActivity", false)
        setupToolbar(binding.toolbar)

        // The row is visible only in debug builds, but its toggle is bound in every build.
        binding.itemLeakCanary.setVisible(appBuildInfo().isDebug)
        binding.itemLeakCanary.bindToggle(leakCanaryProxy::enabled)
        binding.itemEnvironment.setOnClickListener { onEnvironmentClick(it) }
        binding.itemAudioBookSummary.setOnClickListener { onLeakCanaryClick(it) }
        binding.itemEnableInAppInRussia.bindToggle(Preferences::enableInAppInRussia)

        binding.itemNewReaderDebugJs.bindToggle(Preferences::newReaderDebugJs)
        // openLaunchScreen is passed as the trailing callback of this toggle's binding.
        binding.itemSimulateOnyx.bindToggle(CommonPreferences::simulateOnyx) { openLaunchScreen() }
        binding.itemDebugUpdateScreen.bindToggle(Preferences::debugUpdateScreen)
        binding.itemOneTimeEvents.setOnClickListener { onOneTimeEventsClick(it) }
        // Each date row receives its stored value once here, and later picks are tracked by the
        // row's own currentMs.
        bindDatePreference(
            binding.changeAppInstalledAt,
            Preferences.inAppReviewData.appInstalledAt,
            ::setAppInstalledAt
        )
        bindDatePreference(
            binding.changeInAppReviewShownAt,
            Preferences.inAppReviewData.inAppReviewShownAt,
            ::setInAppReviewShownAt
        )
        bindDatePreference(binding.changeUpdateScreenSkippedAt, Preferences.updateScreenSkippedAt, ::setUpdateSkippedAt)

        binding.buttonExit.setOnClickListener { onExitClick(it) }
        binding.buttonExit.applyDefaultStyle()

        setupSubscriptionInfo()
        binding.textViewOfferId.apply {
            // Shows the literal text "null" when no offer id is set.
            text = (TestHacks.offerId ?: "null")
            bindCopyOnClick(this)
        }
        binding.textViewYandexUid.apply {
            val session = SessionStorageProvider.storageFor(this@TestHacksActivity)
                .sessionInfo
            // toString on a missing uid gives the text "null", while a missing login sets the text
            // to null.
            text = session?.passportUid.toString()
            bindCopyOnClick(this)
        }
        binding.textViewLanvivanLogin.apply {
            val session = SessionStorageProvider.storageFor(this@TestHacksActivity)
                .sessionInfo
            val profile = session?.profile
            text = profile?.login
            bindCopyOnClick(this)
        }
        binding.textViewMetricaDeviceId.apply {
            text = AppAnalytics.appMetricaDeviceId
            bindCopyOnClick(this)
        }
        binding.textViewEndpoint.apply {
            text = Lanvivan.getCurrentEndpoint().oldRest
            bindCopyOnClick(this)
        }
        binding.itemFlagsSettings.setOnClickListener { onFlagsSettingsClick(it) }
        binding.itemFlags.setOnClickListener { onFlagsItemClick(it) }
        binding.itemFeatureToggles.also {
            it.setOnClickListener {
                onFeatureTogglesClick(it)
            }
        }
        binding.itemDestinations.setOnClickListener { onDestinationsClick(it) }

        bindEditablePreference(
            preference = binding.changeWebPullRequest,
            value = ::readWebPullRequest,
            title = "Поменять номер пр-а для веба",
            description = "Введите номер пр-а из ссылки веба вида https://123.pull-next." +
                    " Работает только на тестинге. Модифицируются все ссылки на testing.books.example",
            hint = "Например: 123",
            onSubmit = ::saveWebPullRequest
        )
        // The stored value is shown here because bindEditablePreference only installs a click
        // handler.
        binding.changeWebPullRequest.setValueText2(Preferences.testingWebPullRequest)

        bindEditablePreference(
            preference = binding.itemConductorDelay,
            value = ::readConductorLoaderDelay,
            title = "Задержка лоадера в проводнике (мс)",
            defaultValue = "0",
            onSubmit = ::saveConductorLoaderDelay
        )
        // Shows the stored delay with Duration formatting, the same format
        // saveConductorLoaderDelay writes after each edit.
        binding.itemConductorDelay.setValueText2(Preferences.conductorLoaderDelay.toDuration(DurationUnit.MILLISECONDS).toString())

        setupYandexUidTitle()
        setupXivaButtons()
        binding.buttonCrash.setOnClickListener { crashApp(it) }
        binding.buttonFreeze.setOnClickListener { freezeMainThread(it) }
        binding.itemGraphqlWhiteListIgnore.also {
            it.setVisible(TestHacks.isNonProdEndpoint)
            // getTestPreferences is called here on every launch, so onCreate needs
            // TestHacks.preferences to be set even when the row is hidden on the prod endpoint.
            it.bindToggle(getTestPreferences()::isGraphqlWhiteListIgnoreEnabled)
        }
        binding.textViewScreenInfo.setText(describeScreenSize())
        binding.itemWebViewDemo.also {
            it.setOnClickListener {
                onWebViewDemoClick(it)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Both values may have changed on another screen, so they are re-read each time the
        // activity returns to the foreground.
        refreshInAppRussia()
        binding.itemSubscriptions.setDescription(buildSubscriptionSummary())
    }
}
