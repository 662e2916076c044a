// Stand-in for the payment SDK's factory of transaction screens (the billing SDK is not rebuilt
// here): the app never supplies one, so only the type is named.
package transaction

interface TransactionUIFactory
