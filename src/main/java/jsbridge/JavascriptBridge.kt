package jsbridge

/**
 * An object a web view exposes to its page's JavaScript: the name the page reaches it by
 * (`window.<name>`), under which it is added with `addJavascriptInterface`.
 */
interface JavascriptBridge {
    fun interfaceName(): String
}
