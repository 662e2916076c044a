/*
 * Holds the arguments of a GraphQL input object for targeting. Only language and service are
 * required plain strings. Every other field is an Apollo Optional that defaults to Absent, so a
 * caller sets just the fields it needs by name.
 */
package app.graphql.input2

import com.apollographql.apollo3.api.Optional

/**
 * Absent leaves a field out of the serialized input entirely, while Optional.Present(null) sends
 * an explicit null. Each optional field is typed Any?, so no value type is checked here.
 */
data class TargetingInput(
    val appMetricaUUID: Optional<Any?> = Optional.Absent,
    val appVersion: Optional<Any?> = Optional.Absent,
    val consumer: Optional<Any?> = Optional.Absent,
    val consumerType: Optional<Any?> = Optional.Absent,
    val device: Optional<Any?> = Optional.Absent,
    val featureNames: Optional<Any?> = Optional.Absent,
    val flags: Optional<Any?> = Optional.Absent,
    val geoId: Optional<Any?> = Optional.Absent,
    val inappCountryCode: Optional<Any?> = Optional.Absent,
    val isNativePaymentAvailable: Optional<Any?> = Optional.Absent,
    val language: String,
    val layoutId: Optional<Any?> = Optional.Absent,
    val location: Optional<Any?> = Optional.Absent,
    val loyaltyInfo: Optional<Any?> = Optional.Absent,
    val message: Optional<Any?> = Optional.Absent,
    val overrideStartTime: Optional<Any?> = Optional.Absent,
    val overrideStopTime: Optional<Any?> = Optional.Absent,
    val place: Optional<Any?> = Optional.Absent,
    val platform: Optional<Any?> = Optional.Absent,
    val plus: Optional<Any?> = Optional.Absent,
    val restrictionMode: Optional<Any?> = Optional.Absent,
    val sdkVersion: Optional<Any?> = Optional.Absent,
    val segment: Optional<Any?> = Optional.Absent,
    val service: String,
    val subscriptionResumed: Optional<Any?> = Optional.Absent,
    val target: Optional<Any?> = Optional.Absent,
    val testIds: Optional<Any?> = Optional.Absent,
    val theme: Optional<Any?> = Optional.Absent
)
