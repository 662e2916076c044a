/*
 * Combines the outputs of two other factories. The field block carries the ChatFlowUseCase made by
 * ChatLoaderFactory. The field chatFlowUseCase carries the OnlineStatusUseCase made by
 * ChatSenderFactory.
 */
package app.chat.requests;

import app.factories.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory wiring a loader and sender into a new GetOnlineStatusUseCase.
 */
public final class ChatTaskFactory implements Factory<GetOnlineStatusUseCase> {
   private final Provider<ChatFlowUseCase> block;
   private final Provider<OnlineStatusUseCase> chatFlowUseCase;
   private final Provider<CoroutineDispatchers> dispatchers;

   private ChatTaskFactory(Provider<ChatFlowUseCase> block, Provider<OnlineStatusUseCase> chatFlowUseCase, Provider<CoroutineDispatchers> dispatchers) {
      this.block = block;
      this.chatFlowUseCase = chatFlowUseCase;
      this.dispatchers = dispatchers;
   }

   public static ChatTaskFactory create(Provider<ChatFlowUseCase> block, Provider<OnlineStatusUseCase> chatFlowUseCase, Provider<CoroutineDispatchers> dispatchers) {
      return new ChatTaskFactory(block, chatFlowUseCase, dispatchers);
   }

   /**
    * The flow use case goes first and the online-status use case second. The two parameter types
    * differ, so swapping the arguments would not compile.
    */
   public static GetOnlineStatusUseCase newInstance(ChatFlowUseCase block, OnlineStatusUseCase chatFlowUseCase, CoroutineDispatchers dispatchers) {
      return new GetOnlineStatusUseCase(block, chatFlowUseCase, dispatchers);
   }

   @Override
   public GetOnlineStatusUseCase get() {
      // Both inner use cases are resolved per call, so each new GetOnlineStatusUseCase may also
      // sit on new inner use cases.
      return newInstance(this.block.get(), this.chatFlowUseCase.get(), this.dispatchers.get());
   }
}
