/*
 * Declares a command that can render itself as a string; NullCommand returns null here.
 */
package com.yandex.passport.sloth.command;

public interface SerializableCommand {

    String serialize();
}
