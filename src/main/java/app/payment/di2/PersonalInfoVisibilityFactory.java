/*
 * Supplies PersonalInfoVisibility from PaymentModule2.providePersonalInfoVisibility, taking no
 * inputs. Each get() calls the module again through the static method, and a null return raises
 * NullPointerException instead of being injected. create and the constructor both only store the
 * module reference.
 */
package app.payment.di2;

import com.yandex.payment.sdk.model.data.PersonalInfoVisibility;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PersonalInfoVisibilityFactory implements Factory<PersonalInfoVisibility> {
  private final PaymentModule2 component;

  public PersonalInfoVisibilityFactory(PaymentModule2 component) {
    this.component = component;
  }

  public static PersonalInfoVisibilityFactory create(PaymentModule2 component) {
    return new PersonalInfoVisibilityFactory(component);
  }

  public static PersonalInfoVisibility providePersonalInfoVisibility(PaymentModule2 component) {
    return Preconditions.checkNotNullFromProvides(component.providePersonalInfoVisibility());
  }

  @Override
  public PersonalInfoVisibility get() {
    return providePersonalInfoVisibility(component);
  }
}
