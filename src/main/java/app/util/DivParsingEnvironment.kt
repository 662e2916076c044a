package app.util

/** The layout parser's template environment, under the name the payment screens' code imports. */
typealias DivParsingEnvironment = com.yandex.div.data.DivParsingEnvironment
