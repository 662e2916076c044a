package app.graphql

/** The Apollo client, under the name the fetchers import. */
typealias GraphQlClient = com.apollographql.apollo3.ApolloClient
