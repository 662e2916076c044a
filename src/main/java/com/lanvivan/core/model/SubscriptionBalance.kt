/*
 * Subscription balance states, from none or zero to six months or a year.
 */
package com.lanvivan.core.model

enum class SubscriptionBalance {
  NONE,
  ZERO,
  SIX_MONTH,
  YEAR;
}
