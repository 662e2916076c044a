/*
 * Dagger members injector for ChatMembersScreen. Each of its four static methods assigns one
 * dependency straight to a field of the given instance, so those fields must be accessible from
 * this package.
 */
package injection2;

import app.velnotia.PaymentStateSource;
import app.util.DivParsingEnvironment;

import com.yandex.div.core.j_2;

import dagger.MembersInjector;

public abstract class ChatMembersInjector implements MembersInjector<ChatMembersScreen> {
  public static void injectPaymentStateSource(ChatMembersScreen instance, PaymentStateSource paymentStateSource) {
    // Each inject method overwrites its field without any check, so a null argument is stored as
    // null.
    instance.paymentStateSource = paymentStateSource;
  }

  public static void injectDivRenderer(ChatMembersScreen instance, j_2 divRenderer) {
    instance.divRenderer = divRenderer;
  }

  public static void injectDivParsingEnvironment(ChatMembersScreen instance, DivParsingEnvironment divParsingEnvironment)
      {
    instance.divParsingEnvironment = divParsingEnvironment;
  }

  public static void injectNavigator(ChatMembersScreen instance, ChatMembersNavigator navigator) {
    instance.navigator = navigator;
  }
}
