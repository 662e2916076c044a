package app.crm3

import android.content.Context
import coil3.SingletonImageLoader
import com.lanvivan.common.logger.Logger
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.Communication
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.evsanix.EvsanixCommunication
import com.lanvivan.feature.crmCommunication.api.domain.model.consumer.CommunicationConsumer
import com.lanvivan.feature.crmCommunication.api.domain.model.template.Banners
import com.lanvivan.feature.crmCommunication.api.domain.model.template.BottomSheet
import com.lanvivan.feature.crmCommunication.api.domain.model.template.FullScreen
import com.lanvivan.feature.crmCommunication.api.domain.model.template.PaymentBottomSheet
import com.lanvivan.feature.crmCommunication.api.domain.model.template.PaymentBottomSheetV2
import com.lanvivan.feature.crmCommunication.api.domain.model.template.PaymentFullScreen
import com.lanvivan.feature.crmCommunication.api.domain.model.template.PaymentFullScreenV2
import com.lanvivan.feature.crmCommunication.api.domain.model.template.PromoBottomSheet
import com.lanvivan.feature.crmCommunication.api.domain.model.template.SplashFullScreen
import com.lanvivan.feature.crmCommunication.api.domain.model.template.WebViewFullScreen
import com.lanvivan.feature.crmCommunication.domain.model.template.BannerButtonTemplateModel
import com.lanvivan.feature.crmCommunication.domain.model.template.BannerTemplateModel
import com.lanvivan.feature.crmCommunication.domain.model.template.BannerV2TemplateModel
import com.lanvivan.feature.crmCommunication.domain.model.template.BeriZaryadBannerTemplateModel
import com.lanvivan.feature.crmCommunication.domain.model.template.BeriZaryadPushTemplateModel
import com.lanvivan.feature.crmCommunication.domain.model.template.BottomSheetCommunicationTemplateModel
import com.lanvivan.feature.crmCommunication.domain.model.template.BottomSheetPaymentCommunicationTemplateModel
import com.lanvivan.feature.crmCommunication.domain.model.template.BottomSheetPaymentCommunicationTemplateModelV2
import com.lanvivan.feature.crmCommunication.domain.model.template.BottomSheetProductCommunicationTemplateModel
import com.lanvivan.feature.crmCommunication.domain.model.template.CommunicationTemplate
import com.lanvivan.feature.crmCommunication.domain.model.template.FullScreenCommunicationTemplateModel
import com.lanvivan.feature.crmCommunication.domain.model.template.MiniBannerTemplateModel
import com.lanvivan.feature.crmCommunication.domain.model.template.NoScreenDeeplinkTemplateModel
import com.lanvivan.feature.crmCommunication.domain.model.template.PaymentFullScreenCommunicationTemplateModel
import com.lanvivan.feature.crmCommunication.domain.model.template.PaymentFullScreenCommunicationTemplateModelV2
import com.lanvivan.feature.crmCommunication.domain.model.template.SplashFullScreenTemplateModel
import com.lanvivan.feature.crmCommunication.domain.model.template.WebViewFullScreenTemplateModel
import com.lanvivan.feature.crmCommunication.domain.model.template.evsanix.EvsanixJsonModel
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import crm.evsanix.CrmEvsanixHandler
import crm.evsanix.DivTemplatesProvider
import crm.evsanix.EvsanixJsonTypeAdapter
import app.crm.model.CrmCommunication
import com.lanvivan.feature.crmCommunication.api.domain.model.template.BeriZaryadBannerTemplate
import com.lanvivan.feature.crmCommunication.api.domain.model.template.BeriZaryadPushTemplate
import com.lanvivan.feature.crmCommunication.api.domain.model.template.ConsumerTemplate
import com.lanvivan.feature.crmCommunication.api.domain.model.template.NoScreenDeepLinkTemplate
import com.lanvivan.feature.crmCommunication.api.domain.model.template.TemplateItem
import communication.actions.CommunicationFactory
import crm.reporting.CommunicationLoadingAnalytics
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import promo.banner.mapper.toPromoBannerV2Communication
import coil3.request.ImageRequest
import kotlin.coroutines.cancellation.CancellationException

/**
 * Holds no per-call state: besides the injected collaborators, the only field is the gson instance
 * built once at construction.
 */
class CommunicationFactoryImpl @Inject constructor(
    private val crmDataLoadingAnalyticHelper: CommunicationLoadingAnalytics,
    private val divPreloader: CrmEvsanixHandler,
    private val divTemplatesProvider: DivTemplatesProvider,
    @ApplicationContext private val context: Context,
) : CommunicationFactory {
    companion object {
        private const val TAG = "CommunicationFactoryImpl"
    }

    /**
     * EvsanixJsonModel fields need a custom adapter. Every payload parsed here goes through this
     * Gson instance.
     */
    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(EvsanixJsonModel::class.java, EvsanixJsonTypeAdapter())
        .create()

    /**
     * Non-suspending variant: it builds the communication without preloading EvsaNix content or
     * images.
     */
    override fun create(consumer: CommunicationConsumer, rawCommunicationContent: CrmCommunication.Content): Communication {
        // NoTemplateException from an unknown templateId and DeserializeException from a null
        // parse result are not caught here, so they reach the caller, as does any Gson error on
        // malformed JSON.
        return toDomainCommunication(findTemplate(consumer, rawCommunicationContent), rawCommunicationContent)
    }

    /**
     * Lookup and parse errors propagate just as in create; only the image preload below is
     * guarded, so a communication that parsed is returned even if its images could not be fetched.
     */
    override suspend fun createWithImagePreload(consumer: CommunicationConsumer, content: CrmCommunication.Content): Communication {
        Logger.d(TAG) { "consumer=$consumer; templates=${consumer.templates}; content=$content " }

        // The parsed template is kept, not just the communication, because its imageUrlsToPreload
        // drives the non-EvsaNix preload below.
        val template = findTemplate(consumer, content)
        val communication = toDomainCommunication(template, content)

        // EvsaNix communications are warmed up by their own preloader. Every other kind preloads
        // the image URLs its template declares.
        if (communication is EvsanixCommunication) {
            // This call sits outside the try below, so any exception the preloader throws reaches
            // the caller.
            divPreloader.preload(communication)
        } else {
            val imageUrls = template.imageUrlsToPreload
            try {
                // URLs are fetched one after another, each suspending until its load finishes. The
                // first failure throws out of the loop, so later URLs are not attempted: with
                // three URLs where the second fails, only the first two are requested.
                imageUrls.forEach { url ->
                    downloadImage(communication, url)
                }
            } catch (ex: CancellationException) {
                // Rethrown so that cancelling the calling coroutine still stops this call, instead
                // of the cancellation being logged and swallowed by the Throwable branch below.
                throw ex
            } catch (ex: Throwable) {
                // Any other failure, including ImageDownloadException from downloadImage, is
                // logged with the whole URL list and then ignored.
                Logger.e(TAG, ex) { "failed preloading images $imageUrls" }
            }
        }

        return communication
    }

    /**
     * The `when` must stay exhaustive over ConsumerTemplate. The order matters for subtypes,
     * since the first matching `is` branch wins, so a more specific descriptor has to be listed
     * before any descriptor it extends.
     */
    private fun templateClassFor(descriptor: ConsumerTemplate): Class<out CommunicationTemplate> {
        // Each descriptor kind maps to one model class; TemplateItem.Splash and SplashFullScreen
        // both map to SplashFullScreenTemplateModel.
        return when (descriptor) {
            is PaymentFullScreen -> PaymentFullScreenCommunicationTemplateModel::class.java
            is FullScreen -> FullScreenCommunicationTemplateModel::class.java
            is PaymentBottomSheet -> BottomSheetPaymentCommunicationTemplateModel::class.java
            is PromoBottomSheet -> BottomSheetProductCommunicationTemplateModel::class.java
            is BottomSheet -> BottomSheetCommunicationTemplateModel::class.java
            is PaymentBottomSheetV2 -> BottomSheetPaymentCommunicationTemplateModelV2::class.java
            is PaymentFullScreenV2 -> PaymentFullScreenCommunicationTemplateModelV2::class.java
            is WebViewFullScreen -> WebViewFullScreenTemplateModel::class.java
            is SplashFullScreen -> SplashFullScreenTemplateModel::class.java
            is TemplateItem.Splash -> SplashFullScreenTemplateModel::class.java
            // These branches have no `is`, so the descriptor is compared by equality against these
            // Banners values rather than by type.
            Banners.BannerButton -> BannerButtonTemplateModel::class.java
            Banners.Banner -> BannerTemplateModel::class.java
            Banners.MiniBanner -> MiniBannerTemplateModel::class.java
            Banners.BannerV2 -> BannerV2TemplateModel::class.java

            // Same equality matching as the banner entries above.
            NoScreenDeepLinkTemplate -> NoScreenDeeplinkTemplateModel::class.java
            BeriZaryadPushTemplate -> BeriZaryadPushTemplateModel::class.java
            BeriZaryadBannerTemplate -> BeriZaryadBannerTemplateModel::class.java
        }
    }

    /**
     * Throws rather than returning null, so both create and createWithImagePreload fail on an
     * unmatched templateId or an unparseable payload.
     */
    private fun findTemplate(consumer: CommunicationConsumer, content: CrmCommunication.Content): CommunicationTemplate {
        Logger.d(TAG) { "consumer=$consumer; templates=${consumer.templates}; content=$content " }

        // The consumer's own templates followed by the EvsaNix templates provided for it
        val consumerTemplates = consumer.templates + divTemplatesProvider.getTemplateIds(consumer)
        // Lookup is by templateId only, and the first match wins. The consumer's own templates
        // come before the EvsaNix ones, so they take precedence on a duplicate id. If no template
        // matches, NoTemplateException is thrown to the caller rather than falling back to a
        // default.
        val consumerTemplate = consumerTemplates.find { it.templateId == content.templateId } ?: throw NoTemplateException(content)
        Logger.d(TAG) { "consumerTemplate=$consumerTemplate" }

        // The matched descriptor only selects the model class; every field value comes from
        // content.payload.
        return parseTemplate(content, templateClassFor(consumerTemplate))
    }

    private fun parseTemplate(
        communication: CrmCommunication.Content,
        templateClass: Class<out CommunicationTemplate>,
    ): CommunicationTemplate {
        // Gson returns null for an empty payload or a literal JSON null, which becomes a
        // DeserializeException carrying the payload; malformed JSON instead throws Gson's own
        // exception, which is not wrapped here.
        return gson.fromJson(communication.payload, templateClass)
            ?: throw DeserializeException(communication.payload)
    }

    private suspend fun downloadImage(communication: Communication, url: String) {
        // An empty URL is skipped before any analytics event, so it counts as neither a start nor
        // a failure.
        if (url.isEmpty()) return

        // Each non-empty URL reports a start and then exactly one of succeeded or failed, unless
        // an exception escapes execute, in which case only the start is reported.
        crmDataLoadingAnalyticHelper.imageLoadingStarted(communication)

        val request = ImageRequest.Builder(context)
            .data(url)
            .build()
        // The shared Coil loader is used, so the fetched image goes into whatever caches that
        // loader is configured with, where later loads of the same URL through it can find it.
        val imageLoader = SingletonImageLoader.get(context)

        // Suspends until the load completes; Coil reports load errors as a result object rather
        // than by throwing.
        val result = imageLoader.execute(request)

        // The result counts as loaded only when it carries an image; a null image marks the fetch
        // as failed.
        val defaultDrawable = result.image
        if (defaultDrawable != null) {
            crmDataLoadingAnalyticHelper.imageLoadingSucceeded(communication)
        } else {
            crmDataLoadingAnalyticHelper.imageLoadingFailed(communication)
            // Thrown only after the failure is reported, and caught by the Throwable handler in
            // createWithImagePreload, which ends preloading for the remaining URLs.
            throw ImageDownloadException(url)
        }
    }

    /**
     * Raised by parseTemplate when Gson yields null; the message includes the full payload.
     */
    private class DeserializeException(
        payload: String
    ) : Exception("Unable to deserialize json $payload")

    /**
     * Raised by findTemplate; the message embeds the whole content's string form.
     */
    private class NoTemplateException(
        rawCommunication: CrmCommunication.Content
    ) : Exception("No template for $rawCommunication")

    /**
     * The message carries the URL whose load returned no image.
     */
    private class ImageDownloadException(
        backgroundImageUrl: String
    ) : Exception("Can't download image by url: $backgroundImageUrl")

    /**
     * Dispatches on the concrete model class produced by parseTemplate. Every class
     * templateClassFor can return has a branch here, and BannerV2TemplateModel is the one
     * converted through toPromoBannerV2Communication. A template of any other class falls into the
     * else branch and throws NoWhenBranchMatchedException.
     */
    private fun toDomainCommunication(
        template: CommunicationTemplate,
        content: CrmCommunication.Content
    ): Communication = when (template) {
        is FullScreenCommunicationTemplateModel -> template.toDomain(content)
        is PaymentFullScreenCommunicationTemplateModel -> template.toDomain(content)
        is PaymentFullScreenCommunicationTemplateModelV2 -> template.toDomain(content)
        is BottomSheetCommunicationTemplateModel -> template.toDomain(content)
        is BottomSheetPaymentCommunicationTemplateModel -> template.toDomain(content)
        is BottomSheetPaymentCommunicationTemplateModelV2 -> template.toDomain(content)
        is BottomSheetProductCommunicationTemplateModel -> template.toDomain(content)
        is BannerButtonTemplateModel -> template.toDomain(content)
        is BannerTemplateModel -> template.toDomain(content)
        is MiniBannerTemplateModel -> template.toDomain(content)
        is WebViewFullScreenTemplateModel -> template.toDomain(content)
        is BannerV2TemplateModel -> template.toPromoBannerV2Communication(content)
        is NoScreenDeeplinkTemplateModel -> template.toDomain(content)
        is BeriZaryadPushTemplateModel -> template.toDomain(content)
        is BeriZaryadBannerTemplateModel -> template.toDomain(content)
        is SplashFullScreenTemplateModel -> template.toDomain(content)
        else -> throw NoWhenBranchMatchedException()
    }
}
