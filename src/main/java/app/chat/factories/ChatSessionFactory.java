/*
 * Dagger factory for VeltevanViewModel. The create method stores a SupportUrlProvider provider and
 * an UnauthorizedArguments provider, and each get call reads both and builds a new view model
 * through newInstance.
 */
package app.chat.factories;

import com.yandex.messaging.SupportUrlProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatSessionFactory implements Factory<VeltevanViewModel> {
   private final Provider<SupportUrlProvider> chatProvider;
   private final Provider<UnauthorizedArguments> sessionProvider;

   private ChatSessionFactory(Provider<SupportUrlProvider> chatProvider, Provider<UnauthorizedArguments> sessionProvider) {
      this.chatProvider = chatProvider;
      this.sessionProvider = sessionProvider;
   }

   public static ChatSessionFactory create(Provider<SupportUrlProvider> chatProvider, Provider<UnauthorizedArguments> sessionProvider) {
      return new ChatSessionFactory(chatProvider, sessionProvider);
   }

   /**
    * Argument order follows the VeltevanViewModel constructor: the support URL provider first,
    * then the arguments.
    */
   public static VeltevanViewModel newInstance(SupportUrlProvider supportUrlProvider, UnauthorizedArguments arguments) {
      return new VeltevanViewModel(supportUrlProvider, arguments);
   }

   @Override
   public VeltevanViewModel get() {
      // Nothing is cached here, so every get returns a distinct view model built from whatever the
      // two providers supply at that moment.
      return newInstance(this.chatProvider.get(), this.sessionProvider.get());
   }
}
