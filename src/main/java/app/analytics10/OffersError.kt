/*
 * A fixed set of offer-loading failure causes; each carries the message that the reporters send as
 * error_case.
 */
package app.analytics10

sealed class OffersError(val message: String) {

    data object EmptyOffersFromBackend : OffersError(message = "Backend returned empty list of offers")

    data object EmptyOffersFromGooglePlay : OffersError(message = "In-app store returned empty list of offers")

    data object EmptyOffersFromClientFilter : OffersError(message = "Client filtered and got empty list of offers")

}
