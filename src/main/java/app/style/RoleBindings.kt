package app.style

import android.view.View
import app.style.StyleManager.RoleViews

/**
 * Wraps a single view for register or unregister.
 */
fun StyleApplier<*>.toRoleViews(view: View): RoleViews = RoleViews(this, setOf(view))

/**
 * Pairs this role with a set of views for a batch register or unregister.
 */
fun StyleApplier<*>.withViews(views: Set<View>): RoleViews = RoleViews(this, views)
