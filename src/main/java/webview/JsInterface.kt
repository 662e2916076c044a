package webview

/**
 * An object a web view exposes to its page's scripts, under [name].
 */
interface JsInterface {
    val name: String
}
