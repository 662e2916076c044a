package app.analytics13

/** The parameters an analytics request carries: one class under the name its callers use. */
typealias RequestParams = Params
