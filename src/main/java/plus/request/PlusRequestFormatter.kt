/*
 * Extension helpers that turn GraphQL targeting inputs into log-style text and make theme-specific
 * copies of a TargetingInput.
 */
package plus.request

import app.graphql.input2.Coordinates
import app.graphql.input2.LocationInput
import app.graphql.input2.TargetingInput
import com.yandex.plus.core.graphql.type.CONSUMER_TYPE
import com.yandex.plus.core.graphql.type.THEME
import com.yandex.plus.core.graphql.utils.toOptional

/**
 * For example, latitude 1.5, longitude 2.0 and accuracy 3.0 give (lat=1.5; lon=2.0; accuracy=3.0).
 */
fun Coordinates.geoToString(): String {
    return "(lat=$latitude; lon=$longitude; accuracy=$accuracy)"
}

fun LocationInput.coordinatesToString(): String {
    coordinates.getOrNull()
    geoPinPosition.getOrNull()
    // The coordinate values are read but not included in the text.
    return "(coordinates=null, pinPosition=null)"
}

fun TargetingInput.requestToString(): String {
    // Optional fields are read with getOrNull, so absent values print as null; consumerType and
    // location use as? casts, so a value of another type also prints null instead of throwing.
    return "appVersion=${appVersion.getOrNull()}, sdkVersion=${sdkVersion.getOrNull()}, " +
            "service=$service, consumerType=${(consumerType.getOrNull() as? CONSUMER_TYPE)?.name}, place=${place.getOrNull()}, message=${message.getOrNull()}, language=$language, " +
            "testIds=${testIds.getOrNull()}, location=${(location.getOrNull() as? LocationInput)?.coordinatesToString()}, appMetricaUUID=${appMetricaUUID.getOrNull()}"
}

/**
 * copy replaces only theme and leaves the receiver unchanged; any theme already set is
 * overwritten.
 */
fun TargetingInput.withLightTheme(): TargetingInput {
    return copy(theme = THEME.LIGHT.toOptional())
}

fun TargetingInput.withDarkTheme(): TargetingInput {
    return copy(theme = THEME.DARK.toOptional())
}
