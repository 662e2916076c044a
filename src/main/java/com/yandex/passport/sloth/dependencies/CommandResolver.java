/*
 * Maps a bridge method to the CommandExecutor that runs it.
 */
package com.yandex.passport.sloth.dependencies;

import com.yandex.passport.common.web.BridgeMethod;
import com.yandex.passport.sloth.command.CommandExecutor;

public interface CommandResolver {
    CommandExecutor<?> resolveCommand(BridgeMethod bridgeMethod);
}
