/*
 * Chat view factory that also declares connect and disconnect operations.
 */
package app.quark;

import com.yandex.quark.webchat.ChatViewFactory;

public interface FeatureHolder extends ChatViewFactory {
    void connect();

    void disconnect();
}
