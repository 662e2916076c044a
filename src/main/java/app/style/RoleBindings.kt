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

/**
 * The same pairings for callers that name the role as an argument.
 */
object RoleBindings {
    fun toRoleViews(role: StyleApplier<*>, view: View): RoleViews = role.toRoleViews(view)

    fun withViews(role: StyleApplier<*>, views: Set<View>): RoleViews = role.withViews(views)
}
