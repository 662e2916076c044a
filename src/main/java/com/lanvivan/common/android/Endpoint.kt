/*
 * Gives each deployment environment its base addresses for three backends: a newer REST gateway,
 * an older REST API and a GraphQL gateway.
 */
package com.lanvivan.common.android

enum class Endpoint(
    val newRest: String,
    val oldRest: String,
    val graphQl: String
) {
    /**
     * In PROD, TESTING and CROWDTEST only oldRest ends in a slash, so code appending paths must
     * not expect the same form for newRest or graphQl.
     */
    PROD(
        newRest = "https://rest-gateway.prod.example",
        oldRest = "https://api.prod.example/",
        graphQl = "https://gateway.prod.example/graphql"
    ),
    TESTING(
        newRest = "https://rest-gateway.testing.example",
        oldRest = "https://api.testing.example/",
        graphQl = "https://graphql.testing.example/graphql",
    ),
    CROWDTEST(
        newRest ="https://rest-gateway.crowdtest.example",
        oldRest = "https://api.crowdtest.example/",
        graphQl = "https://graphql.crowdtest.example/graphql"
    ),
    E2E_TEST(
        newRest = "http:/localhost:8080/",
        oldRest = "http:/localhost:8080/",
        graphQl = "http:/localhost:8080/"
    )
}
