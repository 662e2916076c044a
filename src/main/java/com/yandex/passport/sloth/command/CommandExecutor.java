/*
 * Declares a coroutine-style operation that runs a command against the given SlothParams and an
 * untyped argument, returning its outcome as Object.
 */
package com.yandex.passport.sloth.command;

import com.yandex.passport.sloth.data.SlothParams;

import kotlin.coroutines.Continuation;

public interface CommandExecutor {
  Object execute(SlothParams slothParams, Object obj, Continuation continuation);
}
