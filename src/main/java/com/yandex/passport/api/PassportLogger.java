package com.yandex.passport.api;

import com.yandex.passport.common.logger.Logger;

/**
 * Logger interface that is used to log messages from the SDK.
 */
public interface PassportLogger extends Logger { }
