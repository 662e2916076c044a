/*
 * Registers PaywallContent under the default key "Checkout", with the widest set of dependencies
 * among these factories. createCheckoutFeature captures a locale supplier along with image, icon,
 * string, rich-text, URL and payload helpers. The engine lambda uses only the template parser and
 * logger. The renderer lambda forwards everything else plus the EngineContext to buildRenderer,
 * which hands them to CheckoutProcessor.
 */
package app.dalsania.factories

import app.conversion.BelveRenCheckoutContentSerializer
import app.data.StringResolver
import app.payments.codec.PayloadHelper
import app.ui.icons.IconProvider
import app.update.UpdateProcessor
import com.yandex.plus.pay.ui.core.selrelia.api.domain.checkout.RichTextRenderer
import torvoza.ContentKey
import torvoza.EngineContext
import images.ImageLoader
import java.util.Locale
import app.log.LogSink
import pay.content.PaywallContent
import plus.features.FeatureSet
import processors.CheckoutProcessor
import templating.TemplateParser
import urls.UrlLauncher

/**
 * getLocale is passed as a function rather than a Locale, so the value is obtained by calling it
 * and is not fixed when the feature is created.
 */
internal fun createCheckoutFeature(
    getLocale: () -> Locale,
    imageLoader: ImageLoader,
    designSystem: IconProvider,
    strings: StringResolver,
    richTextMapper: RichTextRenderer,
    urlLauncher: UrlLauncher,
    payloadHelper: PayloadHelper,
    templateParser: TemplateParser,
    logger: LogSink,
    type: String = "Checkout",
) = FeatureSet<PaywallContent>(
    contentType = type,
    addEngine = { _ -> buildEngine(templateParser, logger) },
    addContentRenderer = { _, engineContext ->
        buildRenderer(
            imageLoader,
            designSystem,
            getLocale,
            strings,
            richTextMapper,
            urlLauncher,
            payloadHelper,
            logger,
            engineContext,
        )
    },
    renderEngineObservers = ContentKey.defaultObservers(),
    klass = PaywallContent::class,
)

private fun buildEngine(
    templateParser: TemplateParser,
    logger: LogSink,
) = BelveRenCheckoutContentSerializer(
        templateParser = templateParser,
        logger = logger,
    )

/**
 * Parameter order here differs from createCheckoutFeature, since getLocale moves after
 * designSystem. The CheckoutProcessor call repeats this order positionally, so both must change
 * together.
 */
private fun buildRenderer(
    imageLoader: ImageLoader,
    designSystem: IconProvider,
    getLocale: () -> Locale,
    strings: StringResolver,
    richTextMapper: RichTextRenderer,
    urlLauncher: UrlLauncher,
    payloadHelper: PayloadHelper,
    logger: LogSink,
    engineContext: EngineContext,
): UpdateProcessor = CheckoutProcessor(
    engineContext,
    imageLoader,
    designSystem,
    getLocale,
    strings,
    richTextMapper,
    urlLauncher,
    payloadHelper,
    logger,
)
