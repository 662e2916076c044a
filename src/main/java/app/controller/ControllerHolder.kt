/*
 * Holds a replaceable Controller reference that starts as null and is set through setController.
 */
package app.controller

class ControllerHolder : Controller {
    private var controller: Controller? = null

    fun setController(controller: Controller) {
        this.controller = controller
    }
}
