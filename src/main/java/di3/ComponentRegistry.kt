// Stand-in for the payment SDK's registry of UI components (the billing SDK is not rebuilt here):
// each initialised UI component is kept under the key of the configuration it was built for.
package di3

class ComponentRegistry {
    private val components = HashMap<String, PayUiComponent>()

    @Synchronized
    fun register(key: String, component: PayUiComponent) {
        components[key] = component
    }

    companion object {
        val registry = ComponentRegistry()
    }
}
