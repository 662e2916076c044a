package app.graphql.input2

/** An in-app purchase in the offers input: the store purchase graphql.adapters.PurchaseAdapter writes. */
typealias InAppProductV2Input = inputs.PurchaseInput
