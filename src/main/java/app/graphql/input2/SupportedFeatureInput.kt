/*
 * Feature type string with an optional app, which must be supplied explicitly.
 */
package app.graphql.input2

import com.apollographql.apollo3.api.Optional

data class SupportedFeatureInput(
  val app: Optional<app.graphql.input2.CrossDeviceAppInput?>,
  val type: kotlin.String,
)
