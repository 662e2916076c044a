/*
 * Supplies a BusinessItemsView by passing a resolved BindingModel and two untyped providers to
 * AudioBookDataAdapter.INSTANCE. get() resolves only the BindingModel. The other two providers are
 * handed over unresolved, so the module decides when and how often to call them.
 */
package app.chatinfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import app.chatparticipants.BusinessItemsView;

public final class ChatListPresenterProviderFactory implements Factory<BusinessItemsView> {
  private final Provider<BindingModel> bindingModelProvider;

  /**
   * This is a raw type: nothing here checks what this provider or secondProvider produces.
   */
  private final Provider firstProvider;

  private final Provider secondProvider;

  private ChatListPresenterProviderFactory(Provider<BindingModel> bindingModelProvider,
      Provider firstProvider, Provider secondProvider) {
    this.bindingModelProvider = bindingModelProvider;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  @Override
  public BusinessItemsView get() {
    return provideChatListPresenter(bindingModelProvider.get(), firstProvider, secondProvider);
  }

  public static ChatListPresenterProviderFactory create(
      Provider<BindingModel> bindingModelProvider, Provider firstProvider,
      Provider secondProvider) {
    return new ChatListPresenterProviderFactory(bindingModelProvider, firstProvider, secondProvider);
  }

  public static BusinessItemsView provideChatListPresenter(BindingModel bindingModel,
      javax.inject.Provider firstProvider, javax.inject.Provider secondProvider) {
    // A null result from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(AudioBookDataAdapter.INSTANCE.provideChatListPresenter(bindingModel, firstProvider, secondProvider));
  }
}
