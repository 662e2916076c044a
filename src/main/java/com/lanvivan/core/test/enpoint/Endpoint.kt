/*
 * Groups, per deployment environment, the base addresses of three backends: the newer REST
 * gateway, the older REST API and the GraphQL service.
 */
package com.lanvivan.core.test.enpoint

enum class Endpoint(
    val newRest: String,
    val oldRest: String,
    val graphQl: String
) {
    PROD(
        "https://api-gateway-rest.library.example",
        "https://api.library.example/",
        "https://api-gateway.library.example/graphql"
    ),
    TESTING(
        "https://api-gateway-rest.testing.library.example",
        "https://api.testing.catalog.example/",
        "https://graphql.testing.catalog.example/graphql"
    ),
    CROWDTEST(
        "https://api-gateway-rest.crowdtest.library.example",
        "https://api.crowdtest.catalog.example/",
        "https://graphql.crowdtest.catalog.example/graphql"
    ),
    /**
     * All three addresses point at one local host and port, for end-to-end runs.
     */
    E2E_TEST(
        "http://localhost:8080",
        "http://localhost:8080/",
        "http://localhost:8080"
    ),
}
