/*
 * Turns SubscriptionParams into the GraphQL input for a subscriptions request. The cursor goes in
 * as its raw value, and each filter source is mapped to its schema enum.
 */
package app.profile.subscriptions

import app.graphql.input.SubscriptionParamsInput
import com.apollographql.apollo3.api.Optional
import com.lanvivan.core.model.profile.SubscriptionParamsFilterSource
import com.lanvivan.graphql.schema.type.SubscriptionFilterSource

/**
 * Преобразует SubscriptionParams в GraphQL input
 *
 * @param this SubscriptionParams модель
 * @return SubscriptionParamsInput для GraphQL запроса
 */
internal fun SubscriptionParams.toGraphQlInput(): SubscriptionParamsInput {
    return SubscriptionParamsInput(
        cursor = this.cursor.value,
        perPage = Optional.presentIfNotNull(this.perPage),
        subscriptionFilterSource = this.filterSource.map { it.toGraphQlInput() },
    )
}

/**
 * This is an exhaustive when with no else branch, so any new SubscriptionParamsFilterSource value
 * must be mapped here before the code compiles.
 */
private fun SubscriptionParamsFilterSource.toGraphQlInput(): SubscriptionFilterSource =
    when (this) {
        SubscriptionParamsFilterSource.PERSON -> SubscriptionFilterSource.SUBSCRIPTION_FILTER_SOURCE_PERSON
    }
