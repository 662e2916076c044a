/*
 * Empty abstract base for routers; it declares no members or behaviour.
 */
package com.yandex.passport.internal.ui.router;

public abstract class BaseRouter {
}
