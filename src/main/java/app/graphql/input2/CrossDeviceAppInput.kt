package app.graphql.input2

/**
 * Both fields are required and non-null, so every app reports its installation state.
 */
data class CrossDeviceAppInput(
  /**
   * Установлено ли приложение
   */
  val installed: kotlin.Boolean,
  /**
   * Имя приложения
   */
  val name: kotlin.String,
)
