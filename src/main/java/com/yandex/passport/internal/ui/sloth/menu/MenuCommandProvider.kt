/*
 * Maps bridge methods called from the web page to the user menu command performers, with
 * FinishWithItem and ItemClickCommand each going to their own performer.
 */
package com.yandex.passport.internal.ui.sloth.menu

import com.yandex.passport.common.web.BridgeMethod
import com.yandex.passport.internal.sloth.performers.usermenu.ItemClickCommandPerformer
import com.yandex.passport.internal.sloth.performers.usermenu.UserMenuPerformer
import com.yandex.passport.sloth.command.CommandExecutor
import com.yandex.passport.sloth.dependencies.CommandResolver
import javax.inject.Inject

internal class MenuCommandProvider @Inject constructor(
    private val finishWithItemCommandPerformer: UserMenuPerformer,
    private val itemClickCommandPerformer: ItemClickCommandPerformer,
) : CommandResolver {

    /**
     * Any other bridge method returns null, so this resolver handles only these two methods.
     */
    override fun resolveCommand(method: BridgeMethod): CommandExecutor<*>? = when (method) {
        BridgeMethod.FinishWithItem -> finishWithItemCommandPerformer
        BridgeMethod.ItemClickCommand -> itemClickCommandPerformer
        else -> null
    }
}
