package app.dalsania.factories

import kotlinx.serialization.KSerializer
import android.content.Context
import app.conversion.BelveRenUserAddNewSbpContentSerializer
import app.log.LogSink
import app.payment.flow2.map
import app.payments.codec.PayloadHelper
import app.update.UpdateProcessor
import torvoza.ContentKey
import torvoza.EngineContext
import com.yandex.plus.bdui.ScenarioInfo
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import ixverex.AddNewSbpEngine
import pay.content.AddNewSbpContent
import plus.features.FeatureSet
import plus.payment.PaymentMethodsFacade

/**
 * Оборачивает конфигурацию фичи per-offer для Add New SBP сценария.
 *
 * @param appContext контекст приложения
 * @param offer опцион композитного заказа
 * @param index индекс опциона
 * @param paymentMethodsFacade фасад способов оплаты
 * @param payloadHelper хелпер для payload
 * @param getAuthInfo функция для получения информации об аутентификации
 * @param logger логгер
 * @param type тип фичи (по умолчанию "UserAddNewSBP")
 * @return FeatureSet
 */
fun createAddNewSbpScenario(
    appContext: Context,
    offer: BelveRenCompositeOffers.Offer,
    index: Int,
    paymentMethodsFacade: PaymentMethodsFacade,
    payloadHelper: PayloadHelper,
    getAuthInfo: () -> AuthInfo,
    logger: LogSink,
    type: String = "UserAddNewSBP"
): FeatureSet {
    // Same shape as the card scenario; note that payloadHelper comes before getAuthInfo in this
    // signature, so positional callers must keep that order.
    return FeatureSet(
        type = type,
        contentAdapter = { createState(logger, it) },
        engineAdapter = { scenarioInfo, engineContext ->
            createEngine(
                appContext = appContext,
                offer = offer,
                index = index,
                paymentMethodsFacade = paymentMethodsFacade,
                getAuthInfo = getAuthInfo,
                payloadHelper = payloadHelper,
                logger = logger,
                scenarioInfo = scenarioInfo,
                engineContext = engineContext
            )
        },
        features = ContentKey.defaultObserver.defaultFeatures(),
        contentClass = AddNewSbpContent::class
    )
}

/**
 * The scenario info is not used; the serializer depends only on the logger.
 */
private fun createState(logger: LogSink, scenarioInfo: ScenarioInfo): KSerializer<*> {
    return BelveRenUserAddNewSbpContentSerializer(logger)
}

private fun createEngine(
    appContext: Context,
    offer: BelveRenCompositeOffers.Offer,
    index: Int,
    paymentMethodsFacade: PaymentMethodsFacade,
    getAuthInfo: () -> AuthInfo,
    payloadHelper: PayloadHelper,
    logger: LogSink,
    scenarioInfo: ScenarioInfo,
    engineContext: EngineContext
): UpdateProcessor {
    // The offer is converted with map() on each engine creation.
    return AddNewSbpEngine(
        engineContext = engineContext,
        appContext = appContext,
        vendorOffer = offer.map(),
        index = index,
        paymentMethodsFacade = paymentMethodsFacade,
        getAuthInfo = getAuthInfo,
        payloadHelper = payloadHelper,
        logger = logger
    )
}
