/*
 * Converts seldenix additional-offer data between the pay repository model and the GraphQL types.
 * Outgoing checkout input is built from AdditionalOffersInput, and incoming step and type view
 * enums are mapped back to domain enums. Incoming UNKNOWN__ values throw WrappedApiException
 * instead of getting a default.
 */
package app.offer

import app.graphql.input2.CheckoutAdditionalOfferInput
import app.graphql.input2.CheckoutAdditionalOffersInput
import com.yandex.plus.core.graphql.type.SELDENIX_STEP
import com.yandex.plus.core.graphql.type.SELDENIX_STEP_VIEW
import com.yandex.plus.core.graphql.type.SELDENIX_TYPE_VIEW
import com.yandex.plus.core.graphql.utils.toOptional
import com.yandex.plus.pay.repository.api.model.offers.SeldenixStep
import com.yandex.plus.pay.repository.api.model.offers.SeldenixType
import offers.AdditionalOffersInput
import scaffold.errors.WrappedApiException

/**
 * The when has no else branch, so adding an SeldenixStep value will not compile until it is mapped
 * here.
 */
private fun toGraphqlSeldenixStep(step: SeldenixStep): SELDENIX_STEP {
    return when (step) {
        SeldenixStep.SELDENIX -> SELDENIX_STEP.SELDENIX
        SeldenixStep.PRESALE -> SELDENIX_STEP.PRESALE
        SeldenixStep.CHECKOUT -> SELDENIX_STEP.CHECKOUT
    }
}

/**
 * Fields are copied one to one, and only the step is converted.
 */
private fun mapSeldenixOption(offer: AdditionalOffersInput.Offer) = CheckoutAdditionalOfferInput(
    isSelected = offer.isSelected,
    offerName = offer.offerName,
    offersBatchId = offer.offersBatchId,
    positionId = offer.positionId,
    seldenixStep = toGraphqlSeldenixStep(offer.seldenixStep)
)

/**
 * Passed steps use the same step mapping as each offer's step, and both lists are wrapped with
 * toOptional.
 */
fun AdditionalOffersInput.mapSeldenixOptions() = CheckoutAdditionalOffersInput(
    offers = offers.map(::mapSeldenixOption).toOptional(),
    passedSeldenixSteps = passedSeldenixSteps.map(::toGraphqlSeldenixStep).toOptional()
)

fun SELDENIX_STEP_VIEW.toSeldenixStep(): SeldenixStep {
    return when (this) {
        SELDENIX_STEP_VIEW.SELDENIX -> SeldenixStep.SELDENIX
        SELDENIX_STEP_VIEW.PRESALE -> SeldenixStep.PRESALE
        SELDENIX_STEP_VIEW.CHECKOUT -> SeldenixStep.CHECKOUT
        // UNKNOWN__ covers server values that this client's enum lacks, and they surface as an API
        // error rather than a guessed step.
        SELDENIX_STEP_VIEW.UNKNOWN__ -> throw WrappedApiException("Unexpected SELDENIX_STEP_VIEW value")
    }
}

fun SELDENIX_TYPE_VIEW.toSeldenixType(): SeldenixType {
    return when (this) {
        SELDENIX_TYPE_VIEW.ADDITION -> SeldenixType.ADDITION
        SELDENIX_TYPE_VIEW.REPLACE -> SeldenixType.REPLACE
        // Unknown seldenix types are rejected the same way as unknown steps rather than given a
        // default.
        SELDENIX_TYPE_VIEW.UNKNOWN__ -> throw WrappedApiException("Unexpected SELDENIX_TYPE_VIEW value")
    }
}
