/*
 * Adapts a Slab to HasRootView by wrapping it in a SimpleSlabOwner.
 */
package com.evraro.slab

import app.host.views.HasRootView

fun Slab.toSlabAdapter(): HasRootView = SimpleSlabOwner(this)
