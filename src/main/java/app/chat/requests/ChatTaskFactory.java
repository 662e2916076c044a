package app.chat.requests;

import app.factories.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory wiring a loader and sender into a new ChatTask.
 */
public final class ChatTaskFactory implements Factory<ChatTask> {
   private final Provider<ChatLoader> block;
   private final Provider<ChatSender> chatFlowUseCase;
   private final Provider<CoroutineDispatchers> dispatchers;

   private ChatTaskFactory(Provider<ChatLoader> block, Provider<ChatSender> chatFlowUseCase, Provider<CoroutineDispatchers> dispatchers) {
      this.block = block;
      this.chatFlowUseCase = chatFlowUseCase;
      this.dispatchers = dispatchers;
   }

   public static ChatTaskFactory create(Provider<ChatLoader> block, Provider<ChatSender> chatFlowUseCase, Provider<CoroutineDispatchers> dispatchers) {
      return new ChatTaskFactory(block, chatFlowUseCase, dispatchers);
   }

   public static ChatTask newInstance(ChatLoader block, ChatSender chatFlowUseCase, CoroutineDispatchers dispatchers) {
      return new ChatTask(block, chatFlowUseCase, dispatchers);
   }

   @Override
   public ChatTask get() {
      return newInstance(this.block.get(), this.chatFlowUseCase.get(), this.dispatchers.get());
   }
}
