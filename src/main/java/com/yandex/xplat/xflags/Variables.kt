/*
 * Declares the known condition variables with their types: osVersion compares as a version,
 * appBuildNumber as an integer, and the rest as strings.
 */
package com.yandex.xplat.xflags

class Variables {
    companion object {
        val LANG = Variable("lang", VariableType.String_)
        val OS_VERSION = Variable("osVersion", VariableType.Version)
        val APP_BUILD_NUMBER = Variable("appBuildNumber", VariableType.Int)
        val APPLICATION_ID = Variable("applicationId", VariableType.String_)
        val UUID_HASH_MOD_100 = Variable("uuidHashMod100", VariableType.String_)
        val UUID = Variable("uuid", VariableType.String_)

        /**
         * Private list of all six declared variables.
         */
        private val ALL = mutableListOf(LANG, OS_VERSION, APP_BUILD_NUMBER, APPLICATION_ID, UUID_HASH_MOD_100, UUID)
    }
}
