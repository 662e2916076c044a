/*
 * Supplies a SubscriptionConfiguration through a single getter.
 */
package plus.payment2;

import com.yandex.plus.home.repository.api.model.webconfig.SubscriptionConfiguration;

public interface ConfigProvider {
  SubscriptionConfiguration getConfig();
}
