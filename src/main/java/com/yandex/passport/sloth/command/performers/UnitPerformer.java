/*
 * Performer for commands that carry no argument: it accepts a Kotlin Unit and always answers with
 * a successful Either holding NullCommand.INSTANCE. It has no dependencies and keeps no state, so
 * one instance can serve any number of calls.
 */
package com.yandex.passport.sloth.command.performers;

import com.yandex.passport.sloth.command.CommandError;
import com.yandex.passport.sloth.command.CommandPerformer;
import com.yandex.passport.sloth.command.NullCommand;
import com.yandex.passport.sloth.command.SerializableCommand;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Reflection;

import result.Either;

public final class UnitPerformer implements CommandPerformer {

  @Inject
  public UnitPerformer() {}

  @Override
  public Object perform(Object obj, Continuation continuation) {
      // Casts the argument to Unit, so any other non-null type fails with ClassCastException
      // before performUnit runs.
      return performUnit((Unit) obj, continuation);
  }

  /**
   * Ignores both arguments and never suspends: the value returned is always Either.Right wrapping
   * the shared NullCommand, whose serialize gives null.
   */
  public Object performUnit(Unit unit, Continuation continuation) {
      Either.Companion companion = Either.Companion;
      NullCommand command = NullCommand.INSTANCE;
      // Only an error or a serializable command can be wrapped into a result
      if (command == null) {
          // The message names the Kotlin classes of CommandError and SerializableCommand, the two
          // kinds a result may hold.
          throw new IllegalStateException((command + " is neither "
                  + Reflection.getOrCreateKotlinClass(CommandError.class) + " nor "
                  + Reflection.getOrCreateKotlinClass(SerializableCommand.class)).toString());
      }
      return new Either.Right(command);
  }
}
