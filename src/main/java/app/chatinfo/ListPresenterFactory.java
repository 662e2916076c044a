/*
 * Builds the AgeRestrictionFragment type that ChatListComponent's getter returns, from seven
 * providers: a BookItemListener, the Activity, a MemberSearchPresenter, the contacts permission
 * controller, a BusinessItemsView, the BindingModel and a ViewShownLogger. get() resolves them in
 * declaration order and passes them to newInstance, which calls the fragment constructor.
 */
package app.chatinfo;

import android.app.Activity;

import app.chatparticipants.BusinessItemsView;
import app.contacts.ContactsPermissionController;

import com.yandex.messaging.analytics.ViewShownLogger;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ListPresenterFactory implements Factory<AgeRestrictionFragment> {
  /**
   * The listener is resolved first. If it comes from ChatListRouterFactory, its SearchToolbarBrick
   * holds only a Lazy of this fragment, so building the listener does not call back into this
   * factory.
   */
  private final Provider<BookItemListener> listenerProvider;

  private final Provider<Activity> activityProvider;

  private final Provider<MemberSearchPresenter> presenterProvider;

  private final Provider<ContactsPermissionController> permissionControllerProvider;

  private final Provider<BusinessItemsView> businessItemsViewProvider;

  private final Provider<BindingModel> bindingModelProvider;

  private final Provider<ViewShownLogger> viewShownLoggerProvider;

  private ListPresenterFactory(Provider<BookItemListener> listenerProvider,
      Provider<Activity> activityProvider, Provider<MemberSearchPresenter> presenterProvider,
      Provider<ContactsPermissionController> permissionControllerProvider,
      Provider<BusinessItemsView> businessItemsViewProvider,
      Provider<BindingModel> bindingModelProvider,
      Provider<ViewShownLogger> viewShownLoggerProvider) {
    this.listenerProvider = listenerProvider;
    this.activityProvider = activityProvider;
    this.presenterProvider = presenterProvider;
    this.permissionControllerProvider = permissionControllerProvider;
    this.businessItemsViewProvider = businessItemsViewProvider;
    this.bindingModelProvider = bindingModelProvider;
    this.viewShownLoggerProvider = viewShownLoggerProvider;
  }

  @Override
  public AgeRestrictionFragment get() {
    // Every call builds a new fragment and resolves all seven dependencies again; nothing here
    // caches the result.
    return newInstance(listenerProvider.get(), activityProvider.get(), presenterProvider.get(), permissionControllerProvider.get(), businessItemsViewProvider.get(), bindingModelProvider.get(), viewShownLoggerProvider.get());
  }

  public static ListPresenterFactory create(Provider<BookItemListener> listenerProvider,
      Provider<Activity> activityProvider, Provider<MemberSearchPresenter> presenterProvider,
      Provider<ContactsPermissionController> permissionControllerProvider,
      Provider<BusinessItemsView> businessItemsViewProvider,
      Provider<BindingModel> bindingModelProvider,
      Provider<ViewShownLogger> viewShownLoggerProvider) {
    return new ListPresenterFactory(listenerProvider, activityProvider, presenterProvider, permissionControllerProvider, businessItemsViewProvider, bindingModelProvider, viewShownLoggerProvider);
  }

  /**
   * The argument order matches the fragment constructor, so keep the two in step when adding a
   * dependency.
   */
  public static AgeRestrictionFragment newInstance(BookItemListener listener, Activity activity,
      MemberSearchPresenter presenter, ContactsPermissionController permissionController,
      BusinessItemsView businessItemsView, BindingModel bindingModel,
      ViewShownLogger viewShownLogger) {
    return new AgeRestrictionFragment(listener, activity, presenter, permissionController, businessItemsView, bindingModel, viewShownLogger);
  }
}
