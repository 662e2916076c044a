/*
 * Single suspending submit taking user agent, suid and account strings.
 */
package app.web.config;

import kotlin.coroutines.Continuation;

public interface StoriesConfigSource {

    Object submit(String userAgent, String suid, String specialAccounts, Continuation continuation);
}
