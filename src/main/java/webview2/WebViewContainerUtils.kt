/*
 * Container list helpers: one checks that types are unique across all containers, the other binds
 * a provider's controller to every type.
 */
package webview2

import webview.container.WebViewContainer

internal fun List<WebViewContainer>.hasUniqueContainerTypes(): Boolean {
    val allTypes = flatMap { webView -> webView.types }
    // Duplicates shrink the set: types [A, B, A] give a size of 3 against 2, so the result is
    // false.
    return allTypes.size == allTypes.toSet().size
}

internal fun List<WebViewContainer>.bindContainerControllers(
    containerControllerProvider: ContainerControllerProvider,
) {
    forEach { webView ->
        webView.types.forEach { type ->
            val containerController = containerControllerProvider.controllerFor(type)
            webView.bindController(
                type = type,
                controller = containerController,
            )
        }
    }
}
