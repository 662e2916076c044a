/*
 * Reads login-to-password pairs once from a bundled properties asset, and builds random logins and
 * a fixed password for new test accounts.
 */
package com.lanvivan.utils.test

import android.content.Context
import java.io.IOException
import java.util.Properties
import java.util.Random

object TestUsers {

    private const val FILE_NAME = "test_users.properties"

    var loginToPassword = mapOf<String, String>()
        private set

    fun generateLogin(): String {
        // nextInt(10000) gives 0 to 9999, so generated logins may repeat.
        return "androidtestuser" + Random().nextInt(10000) + "test@testmail.example"
    }

    fun generatePassword(): String {
        return "1234567"
    }

    @Throws(IOException::class)
    fun init(context: Context) {
        // Already loaded
        if (!loginToPassword.isEmpty()) {
            return
        }

        val result: Map<String, String>
        context.assets.open(FILE_NAME).use { inputStream ->
            val properties = Properties()
            properties.load(inputStream)

            result = properties.entries
                .map { (key, value) -> key.toString() to value.toString() }
                .toMap()
        }
        loginToPassword = result
    }

}
