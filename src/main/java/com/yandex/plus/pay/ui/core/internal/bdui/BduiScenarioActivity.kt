/*
 * Hosts a server-driven payment scenario in its own screen and returns its outcome to the
 * launcher. The dependency component is built on first use from the launch Arguments and the
 * current requested orientation. It supplies the view model factory, and the view model creates
 * the scenario view with handleClose as its close callback. In onCreate the view model binds that
 * scenario into the container and returns an epilogue view, which onSaveInstanceState and
 * onDestroy then save and release.
 */
package com.yandex.plus.pay.ui.core.internal.bdui

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.ViewGroup
import androidx.activity.viewModels
import bduiactivity.BaseBduiActivity
import bduiscenario.BduiScenarioView
import com.yandex.plus.bdui.DocumentScenarioResult
import com.yandex.plus.di.ComponentOwner
import com.yandex.plus.di.componentDelegate
import com.yandex.plus.di.dependencyContainer
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import com.yandex.plus.pay.ui.core.R
import com.yandex.plus.pay.ui.core.internal.common.PayUILogTag
import com.yandex.plus.pay.ui.core.internal.di.bdui.BduiScenarioComponent
import com.yandex.plus.pay.ui.core.internal.payment.bdui.BduiScenarioSeed
import com.yandex.plus.pay.ui.selrelia.api.PlusSelreliaPaymentConfiguration
import configsource.ScenarioConfigSource
import kotlinx.parcelize.Parcelize
import scenarioconfig.ScenarioConfiguration
import scenariocomponent.ScenarioComponentApi
import scenariodependencies.ScenarioDependencies

public class BduiScenarioActivity :
    BaseBduiActivity<BduiScenarioActivity.Arguments>(layoutId = R.layout.pay_sdk_activity_bdui_payment, logTag = PayUILogTag.BDUI),
    ComponentOwner {

    /**
     * Built lazily, so the Arguments and requestedOrientation are read when the component is first
     * used, not when the activity object is constructed.
     */
    private val component: BduiScenarioComponent by componentDelegate(this) {
        BduiScenarioComponent.create(
            scenarioSeed = requireArguments().scenarioSeed,
            originalOffer = requireArguments().offer,
            origin = requireArguments().origin,
            appSessionId = requireArguments().appSessionId,
            externalCallerPayload = requireArguments().externalCallerPayload,
            screensToSkip = requireArguments().screensToSkip,
            dependencies = ScenarioDependencies.get(dependencyContainer()),
            initialOrientation = requestedOrientation,
        )
    }
    private val viewModel: BduiScenarioViewModel by viewModels { component.viewModelFactory() }
    /**
     * Created on first access; its close callback maps the scenario result and finishes this
     * activity.
     */
    private val scenario by lazy { viewModel.createScenario(this, ::handleClose) }

    private var epilogue: BduiScenarioView? = null

    protected override val resultKey: String = "BduiScenarioActivity-result"

    public override fun provideComponent(): ScenarioComponentApi = component

    protected override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        component.injector().inject(this)
        val bduiContainer: ViewGroup = findViewById(R.id.bdui_container)
        // Passing savedInstanceState lets the bound scenario restore earlier state after
        // recreation; the returned view is kept for saving and releasing later.
        epilogue = viewModel.bindScenario(
            scenarioView = scenario,
            activity = this,
            hostId = R.id.bdui_container,
            savedInstanceState = savedInstanceState,
        )
        epilogue!!.attach(bduiContainer, this)
    }

    protected override fun onDestroy() {
        super.onDestroy()
        // Clearing the field drops this activity's reference to the released scenario view.
        epilogue?.release()
        epilogue = null
    }

    protected override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        epilogue?.saveState(outState)
    }

    /**
     * The result code is RESULT_OK for every outcome; whether it was a success, cancel or error is
     * carried in the mapped value.
     */
    private fun handleClose(scenarioResult: DocumentScenarioResult) {
        setScreenResult(RESULT_OK, viewModel.mapScenarioResult(scenarioResult))
        finish()
    }

    protected override fun ScenarioConfigSource.getScenarioConfig(): ScenarioConfiguration = configuration()

    public companion object

    /**
     * Presets CancelWithoutData as the initial result with resultSetByDefault on; its result key
     * string equals resultKey above, so both sides use the same key.
     */
    public class LaunchBuilder(
        context: Context,
        instanceId: String,
        finishOnCancel: Boolean,
    ) : BaseBduiActivity.LaunchBuilder<BduiScenarioActivity>(
        context = context,
        instanceId = instanceId,
        activityClass = BduiScenarioActivity::class.java,
        initialResult = BduiPaymentResult.CancelWithoutData,
        resultSetByDefault = true,
        resultKey = "BduiScenarioActivity-result",
        finishOnCancel = finishOnCancel,
    )

    /**
     * Launch parameters read through requireArguments to build the component; offer is passed on
     * as originalOffer.
     */
    @Parcelize
    public data class Arguments(
        public val scenarioSeed: BduiScenarioSeed,
        public val offer: BelveRenCompositeOffers.Offer,
        public val origin: String,
        public val appSessionId: String,
        public val externalCallerPayload: Map<String, String>,
        public val screensToSkip: Set<PlusSelreliaPaymentConfiguration.Screen>,
    ) : Parcelable
}
