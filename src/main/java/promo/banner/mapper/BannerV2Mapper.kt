/*
 * Builds a PromoBannerV2Communication from the raw CRM content's identity fields and the
 * template's visual fields. Arguments are positional, so their order must match the constructor's.
 */
package promo.banner.mapper

import com.lanvivan.feature.crmCommunication.api.domain.model.communication.banner.PromoBannerV2Communication
import com.lanvivan.feature.crmCommunication.domain.model.template.BannerV2TemplateModel
import app.crm.model.CrmCommunication

fun BannerV2TemplateModel.toPromoBannerV2Communication(
    rawCommunication: CrmCommunication.Content,
) = PromoBannerV2Communication(
    rawCommunication.uuid,
    rawCommunication.consumer,
    rawCommunication.templateId,
    imageUrl,
    title?.text,
    rawCommunication.feedbackToken,
    backgroundGradient,
    title,
    subtitle,
    ageRestriction,
    htmlLegalText,
    button,
    closeButton,
)
