/*
 * Holds an ordered list of command resolvers and picks a bridge method's executor from the first
 * resolver that recognises it.
 */
package com.yandex.passport.sloth.dependencies

import com.yandex.passport.common.web.BridgeMethod
import com.yandex.passport.sloth.command.CommandExecutor

internal data class SlothPerformConfiguration(
    private val binders: List<CommandResolver>
) {

    /**
     * Order matters: the first non-null executor wins, and null means no binder handles the
     * method.
     */
    fun findCommand(method: BridgeMethod): CommandExecutor<*>? {
        binders.forEach {
            val executor = it.resolveCommand(method)
            if (executor != null) {
                return executor
            }
        }

        return null
    }

    companion object {

        fun create(vararg binders: CommandResolver) = SlothPerformConfiguration(binders.toList())
    }
}
