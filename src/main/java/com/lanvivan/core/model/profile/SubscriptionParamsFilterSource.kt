/*
 * Names the sources that a subscription parameters filter can come from; PERSON is the only one.
 */
package com.lanvivan.core.model.profile

enum class SubscriptionParamsFilterSource {
    PERSON
}
