/*
 * Singleton command with no serialized form; UnitPerformer returns it as its only result.
 */
package com.yandex.passport.sloth.command;

public final class NullCommand implements SerializableCommand {

  public static final NullCommand INSTANCE = new NullCommand();

  private NullCommand() {}

  @Override
  public String serialize() {
    return null;
  }

}
