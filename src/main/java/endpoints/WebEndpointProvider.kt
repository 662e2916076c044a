package endpoints

/** The web site's base URL builder, under the name the sharing code imports. */
typealias WebEndpointProvider = app.endpoints.UrlBuilder
