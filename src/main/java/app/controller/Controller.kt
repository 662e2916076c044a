package app.controller

/**
 * What the payment module binds its ControllerHolder as; its callers use no member of it.
 */
interface Controller
