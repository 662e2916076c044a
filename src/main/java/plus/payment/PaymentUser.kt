package plus.payment

/**
 * Пользователь в контексте платежей.
 *
 * @property userId Идентификатор пользователя (если известен).
 * @property authToken Токен авторизации, если доступен.
 */
public data class PaymentUser(
  public final val userId: Long?,
  public final val authToken: String?,
) {
  /**
   * Keeps the PlusPaymentUser name in the text output, unlike the class name, and prints the
   * user id as it is while the token value is masked.
   */
  public final override fun toString(): String {
    return "PlusPaymentUser(userId=" + userId + ", authToken=" + (if (authToken == null) "null" else "***") + ")"
  }
}
