/*
 * Dagger factory that builds a CommandHandler from a JsCommandParser, a JsCommandPerformDispatcher
 * and a SlothReporter. Callers either wrap three providers with create and then call get, or pass
 * ready objects straight to newInstance. Both paths end in the same CommandHandler constructor
 * call, with the arguments in the same order.
 */
package com.yandex.passport.sloth.command;

import com.yandex.passport.sloth.SlothReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CommandFactory implements Factory<CommandHandler> {
  private final Provider<JsCommandParser> stateProvider;

  private final Provider<JsCommandPerformDispatcher> sessionProvider;

  private final Provider<SlothReporter> dataProvider;

  public CommandFactory(Provider<JsCommandParser> stateProvider,
      Provider<JsCommandPerformDispatcher> sessionProvider, Provider<SlothReporter> dataProvider) {
    this.stateProvider = stateProvider;
    this.sessionProvider = sessionProvider;
    this.dataProvider = dataProvider;
  }

  @Override
  public CommandHandler get() {
    // Asks each provider once per call, in constructor order, so every get returns a fresh
    // CommandHandler; whether the three parts are shared between handlers depends on what the
    // providers return.
    return newInstance(stateProvider.get(), sessionProvider.get(), dataProvider.get());
  }

  public static CommandFactory create(Provider<JsCommandParser> stateProvider,
      Provider<JsCommandPerformDispatcher> sessionProvider, Provider<SlothReporter> dataProvider) {
    return new CommandFactory(stateProvider, sessionProvider, dataProvider);
  }

  public static CommandHandler newInstance(
      JsCommandParser state, JsCommandPerformDispatcher session, SlothReporter data) {
    return new CommandHandler(state, session, data);
  }
}
