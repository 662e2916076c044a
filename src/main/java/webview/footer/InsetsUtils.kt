/*
 * Gives every listed InsetsControllerAware a controller, asking the provider once per element.
 */
package webview.footer

fun List<InsetsControllerAware>.applyInsetsControllers(
    insetsControllerProvider: InsetsControllerProvider,
) {
    for (aware in this) {
        aware.attach(insetsControllerProvider.insetsController())
    }
}
