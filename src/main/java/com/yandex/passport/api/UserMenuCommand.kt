/*
 * Wraps an optional command string with value equality: two commands are equal when their strings
 * match, and a null command equals another null.
 */
package com.yandex.passport.api

public class UserMenuCommand(private val command: String?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserMenuCommand) return false
        if (command != other.command) return false
        return true
    }

    /**
     * A null command hashes to 0, in line with two nulls being equal.
     */
    override fun hashCode(): Int = command?.hashCode() ?: 0

    override fun toString(): String = "UserMenuCommand(command=$command)"
}
