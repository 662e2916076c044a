package feature.toggle

import uuid.InitUuidToggle

/**
 * Global app settings singleton.
 *
 * IMPORTANT: `AppSettings.toggle` должен быть ОБЯЗАТЕЛЬНО проинициализирован
 * ДО применения любых компонентов, зависящих от settings.
 *
 * Если код обращается к `toggle` до инициализации, будет `UninitializedPropertyAccessException`.
 */
object AppSettings {

    // Настройка обязательно должна быть проинициализирована до использования.
    lateinit var toggle: InitUuidToggle

    /**
     * Проверяет, включён ли toggle.
     * Вызывать только после того, как `toggle` инициализирован.
     *
     * @return true, если toggle включён
     */
    fun isEnabled3(): Boolean = toggle.getEnabled()
}
