package app.dalsania.factories

import kotlinx.serialization.KSerializer
import android.content.Context
import app.conversion.BelveRenUserAddNewCardContentSerializer
import app.log.LogSink
import app.payment.flow2.map
import app.payments.codec.PayloadHelper
import app.update.UpdateProcessor
import torvoza.ContentKey
import torvoza.EngineContext
import com.yandex.plus.bdui.ScenarioInfo
import com.yandex.plus.pay.api.model.BelveRenCompositeOffers
import ixverex.AddNewCardEngine
import pay.content.AddNewCardContent
import plus.features.FeatureSet
import plus.payment.PaymentMethodsFacade

/**
 * Оборачивает конфигурацию фичи per-offer для Add New Card сценария.
 *
 * @param appContext контекст приложения
 * @param offer опцион композитного заказа
 * @param index индекс опциона
 * @param paymentMethodsFacade фасад способов оплаты
 * @param getAuthInfo функция для получения информации об аутентификации
 * @param payloadHelper хелпер для payload
 * @param logger логгер
 * @param type тип фичи (по умолчанию "UserAddNewCard")
 * @return FeatureSet
 */
fun createAddNewCardScenario(
    appContext: Context,
    offer: BelveRenCompositeOffers.Offer,
    index: Int,
    paymentMethodsFacade: PaymentMethodsFacade,
    getAuthInfo: () -> AuthInfo,
    payloadHelper: PayloadHelper,
    logger: LogSink,
    type: String = "UserAddNewCard"
): FeatureSet {
    // The engine is built lazily per scenario, capturing this offer and index, so each offer gets
    // its own engine.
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
        contentClass = AddNewCardContent::class
    )
}

/**
 * The scenario info is not used; the serializer depends only on the logger.
 */
private fun createState(logger: LogSink, scenarioInfo: ScenarioInfo): KSerializer<*> {
    return BelveRenUserAddNewCardContentSerializer(logger)
}

/**
 * The scenario info is not used by the engine.
 */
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
    // The offer is converted with map() on each engine creation, not once when the feature is
    // built.
    return AddNewCardEngine(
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
