/*
 * Decides whether the user is in an experiment's alternate group: isAlterGroup finds the
 * experiment whose name matches the signature, compares its group with signature.alterGroup, and
 * logs the outcome. getAbExperimentsUsecase must be assigned before first use.
 */
package com.lanvivan.core.domain.utils.ab

import com.lanvivan.common.logger.Logger
import com.lanvivan.core.domain.usecase.user.AbExperimentsUsecase

object AbExecutor {

    private enum class Group {
        DEFAULT,
        ALTER,
        NO_GROUP
    }

    lateinit var getAbExperimentsUsecase: AbExperimentsUsecase

    fun isAlterGroup(signature: AbSignature) = getGroup(signature) == Group.ALTER

    private fun getGroup(signature: AbSignature): Group {
        val experimentGroup = getAbExperimentsUsecase.experiments
            ?.firstOrNull { it.name == signature.experimentName }
            ?.group
        val group = when {
            // A null experiment list or no matching name yields NO_GROUP, which isAlterGroup
            // treats as not alter.
            experimentGroup == null -> Group.NO_GROUP
            experimentGroup == signature.alterGroup -> Group.ALTER
            else -> Group.DEFAULT
        }
        Logger.i(tag = "AbExecutor", message = "getGroup(): experiment '${signature.experimentName}', " +
                "selected group '$group'", cause = null)
        return group
    }

}
