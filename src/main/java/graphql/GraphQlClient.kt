package graphql

/** The app's GraphQL client: Apollo's, under the name its users import. */
typealias GraphQlClient = com.apollographql.apollo3.ApolloClient
