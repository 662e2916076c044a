package com.lanvivan.analytics.evgen

class EvgenAnalytics {

    /**
     * Открытие in-app сообщения Plus SDK
     *
     * @param clientSubSource Подисточник клиента
     * @param clientPlace Плейсмент клиента
     * @param paymentIntegration Платежная интеграция
     * @param osFamily Тип ОС
     * @param osVersion Версия ОС
     * @param vendorName Название бренда платформы
     * @param model Модель платформы
     * @param deviceId ID устройства
     * @param lanvivanContentType Тип книжного артефакта
     * @param lanvivanContentId ID книжного артефакта
     * @param offersBatchId ID пачки офферов
     * @param offersPositionIds ID офферов
     * @param billingProductIds ID продуктов
     * @param consumer Потребитель сообщения
     * @param templateId ID шаблона
     * @param communicationId ID сообщения
     * @param title Заголовок
     * @param subtitle Подзаголовок
     * @param additionalText Дополнительный текст
     * @param presentationType Тип отображения сообщения
     */
    fun inAppCommunicationPlusSdkOpened(
        clientSubSource: EvgenAnalytics.clientSubSource,
        clientPlace: EvgenAnalytics.clientPlace,
        paymentIntegration: EvgenAnalytics.paymentIntegration,
        osFamily: EvgenAnalytics.osFamily,
        osVersion: String,
        vendorName: String,
        model: String,
        deviceId: String,
        lanvivanContentType: EvgenAnalytics.lanvivan_content_type,
        lanvivanContentId: String,
        offersBatchId: String,
        offersPositionIds: String,
        billingProductIds: String,
        consumer: String,
        templateId: String,
        communicationId: String,
        title: String,
        subtitle: String,
        additionalText: String,
        presentationType: InAppCommunicationPresentationType
    ) {
        // mutableMapOf keeps insertion order, so keys reach sendEvent in the order they are
        // assigned below.
        val data = mutableMapOf<String, Any>()
        // clientSource is fixed here and is not a parameter, so every Plus SDK event from this
        // class carries the same value.
        data["clientSource"] = "lanvivan"
        data["clientSubSource"] = clientSubSource.eventValue
        data["clientPlace"] = clientPlace.eventValue
        data["paymentIntegration"] = paymentIntegration.eventValue
        data["osFamily"] = osFamily.eventValue
        data["osVersion"] = osVersion
        data["vendorName"] = vendorName
        data["model"] = model
        // This key and the two lanvivan_content keys use snake_case while their neighbours use
        // camelCase. Keys must match the event schema exactly, so they are not interchangeable.
        data["device_id"] = deviceId
        data["lanvivan_content_type"] = lanvivanContentType.eventValue
        data["lanvivan_content_id"] = lanvivanContentId
        data["offersBatchId"] = offersBatchId
        data["offersPositionIds"] = offersPositionIds
        data["billingProductIds"] = billingProductIds
        data["consumer"] = consumer
        data["templateId"] = templateId
        data["communicationId"] = communicationId
        data["title"] = title
        data["subtitle"] = subtitle
        data["additionalText"] = additionalText
        data["presentationType"] = presentationType.eventValue

        // The empty interface map means meta for this event lists no extra property groups, only
        // the number passed first.
        val meta = buildMeta(1, hashMapOf())

        // The plus operator returns a new map that has "_meta" added after every data key. If data
        // ever held a "_meta" key, the meta value would replace it.
        sendEvent(
            "InAppCommunication.PlusSDK.Opened",
            data + mapOf("_meta" to meta)
        )
    }

    /**
     * Показ in-app сообщения Plus SDK
     *
     * @param clientSubSource Подисточник клиента
     * @param clientPlace Плейсмент клиента
     * @param paymentIntegration Платежная интеграция
     * @param osFamily Тип ОС
     * @param osVersion Версия ОС
     * @param vendorName Название бренда платформы
     * @param model Модель платформы
     * @param deviceId ID устройства
     * @param lanvivanContentType Тип книжного артефакта
     * @param lanvivanContentId ID книжного артефакта
     * @param offersBatchId ID пачки офферов
     * @param offersPositionIds ID офферов
     * @param billingProductIds ID продуктов
     * @param consumer Потребитель сообщения
     * @param templateId ID шаблона
     * @param communicationId ID сообщения
     * @param title Заголовок
     * @param subtitle Подзаголовок
     * @param additionalText Дополнительный текст
     * @param presentationType Тип отображения сообщения
     */
    fun inAppCommunicationPlusSdkShowed(
        clientSubSource: EvgenAnalytics.clientSubSource,
        clientPlace: EvgenAnalytics.clientPlace,
        paymentIntegration: EvgenAnalytics.paymentIntegration,
        osFamily: EvgenAnalytics.osFamily,
        osVersion: String,
        vendorName: String,
        model: String,
        deviceId: String,
        lanvivanContentType: EvgenAnalytics.lanvivan_content_type,
        lanvivanContentId: String,
        offersBatchId: String,
        offersPositionIds: String,
        billingProductIds: String,
        consumer: String,
        templateId: String,
        communicationId: String,
        title: String,
        subtitle: String,
        additionalText: String,
        presentationType: InAppCommunicationPresentationType
    ) {
        val data = mutableMapOf<String, Any>()
        // This body is identical to inAppCommunicationPlusSdkOpened except for the event name. A
        // key change made in one should be mirrored in the other.
        data["clientSource"] = "lanvivan"
        data["clientSubSource"] = clientSubSource.eventValue
        data["clientPlace"] = clientPlace.eventValue
        data["paymentIntegration"] = paymentIntegration.eventValue
        data["osFamily"] = osFamily.eventValue
        data["osVersion"] = osVersion
        data["vendorName"] = vendorName
        data["model"] = model
        data["device_id"] = deviceId
        data["lanvivan_content_type"] = lanvivanContentType.eventValue
        data["lanvivan_content_id"] = lanvivanContentId
        data["offersBatchId"] = offersBatchId
        data["offersPositionIds"] = offersPositionIds
        data["billingProductIds"] = billingProductIds
        data["consumer"] = consumer
        data["templateId"] = templateId
        data["communicationId"] = communicationId
        data["title"] = title
        data["subtitle"] = subtitle
        data["additionalText"] = additionalText
        data["presentationType"] = presentationType.eventValue

        val meta = buildMeta(1, hashMapOf())

        sendEvent(
            "InAppCommunication.PlusSDK.Showed",
            data + mapOf("_meta" to meta)
        )
    }

    /**
     * Отмена загрузки in-app сообщения
     *
     * @param consumer Потребитель сообщения
     * @param reason Причина отмены
     */
    fun inAppCommunicationLoadingCancelled(
        consumer: String,
        reason: EvgenAnalytics.InAppCommunicationLoadingCancelledReason
    ) {
        val data = mutableMapOf<String, Any>()
        data["consumer"] = consumer
        // Only the eventValue string of the reason is sent, either "timeout" or "manual".
        data["reason"] = reason.eventValue

        val meta = buildMeta(1, hashMapOf())

        sendEvent(
            "InAppCommunication.LoadingCancelled",
            data + mapOf("_meta" to meta)
        )
    }

    /**
     * Нажатие на персоналию на экране подписок
     *
     * @param personSubscriptionState Статус подписки
     * @param roles Роли
     * @param personUUID UUID персоналии
     * @param name Название персоналии
     * @param pageId Идентификатор экрана
     * @param positionIndex Номер позиции в списке
     */
    fun subscriptionsToPersonsScreenPersonTapped(
        personSubscriptionState: EvgenAnalytics.PersonSubscriptionState,
        roles: List<String>,
        personUUID: String,
        name: String,
        pageId: EvgenAnalytics.page_id,
        positionIndex: Int
    ) {
        val data = mutableMapOf<String, Any>()
        data["personSubscriptionState"] = personSubscriptionState.eventValue
        // The list is stored as is without joining. An empty list is sent as an empty list rather
        // than being omitted.
        data["roles"] = roles
        data["personUUID"] = personUUID
        data["name"] = name
        data["page_id"] = pageId.eventValue
        // The index is sent as a string, for example 3 becomes "3". Consumers that expect a number
        // would have to parse it.
        data["positionIndex"] = positionIndex.toString()

        val meta = buildMeta(1, hashMapOf())

        sendEvent(
            "SubscriptionsToPersonsScreen.PersonTapped",
            data + mapOf("_meta" to meta)
        )
    }

    /**
     * Показ экрана подписок на персоналии
     *
     * @param pageId Идентификатор экрана
     */
    fun subscriptionsToPersonsScreenShowed(pageId: EvgenAnalytics.page_id) {
        val data = mutableMapOf<String, Any>()
        data["page_id"] = pageId.eventValue

        val meta = buildMeta(1, hashMapOf())

        sendEvent(
            "SubscriptionsToPersonsScreen.Showed",
            data + mapOf("_meta" to meta)
        )
    }

    /**
     * Показ персоналии на экране подписок
     *
     * @param personSubscriptionState Статус подписки
     * @param roles Роли
     * @param personUUID UUID персоналии
     * @param name Название персоналии
     * @param pageId Идентификатор экрана
     * @param positionIndex Номер позиции в списке
     */
    fun subscriptionsToPersonsScreenPersonShowed(
        personSubscriptionState: EvgenAnalytics.PersonSubscriptionState,
        roles: List<String>,
        personUUID: String,
        name: String,
        pageId: EvgenAnalytics.page_id,
        positionIndex: Int
    ) {
        val data = mutableMapOf<String, Any>()
        // The body repeats subscriptionsToPersonsScreenPersonTapped and differs only in the event
        // name.
        data["personSubscriptionState"] = personSubscriptionState.eventValue
        data["roles"] = roles
        data["personUUID"] = personUUID
        data["name"] = name
        data["page_id"] = pageId.eventValue
        // Like the tapped event, the position is stringified, so 0 is sent as "0".
        data["positionIndex"] = positionIndex.toString()

        val meta = buildMeta(1, hashMapOf())

        sendEvent(
            "SubscriptionsToPersonsScreen.PersonShowed",
            data + mapOf("_meta" to meta)
        )
    }

    /**
     * Нажатие на кнопку приветственного экрана
     *
     * @param pageId Экран с кнопкой
     * @param buttonId Идентификатор кнопки
     * @param buttonText Текст кнопки
     * @param buttonType Тип кнопки
     */
    fun welcomeScreenButtonTapped(
        pageId: EvgenAnalytics.page_id,
        buttonId: EvgenAnalytics.button_name,
        buttonText: String,
        buttonType: EvgenAnalytics.ActionButtonTypes
    ) {
        val data = mutableMapOf<String, Any>()
        data["page_id"] = pageId.eventValue
        // page_type and entity_type are constants for all three welcome screen button events and
        // are not taken from the caller.
        data["page_type"] = "landing"
        // The key is button_id, but the value comes from the button_name enum's eventValue, for
        // example Continue sends "Continue".
        data["button_id"] = buttonId.eventValue
        data["button_text"] = buttonText
        data["entity_type"] = "button"
        data["button_type"] = buttonType.eventValue

        val meta = buildMeta(1, hashMapOf())

        sendEvent(
            "WelcomeScreen.Button.Tapped",
            data + mapOf("_meta" to meta)
        )
    }

    /**
     * Показ кнопки приветственного экрана
     *
     * @param pageId Экран с кнопкой
     * @param buttonId Идентификатор кнопки
     * @param buttonText Текст кнопки
     * @param buttonType Тип кнопки
     */
    fun welcomeScreenButtonShowed(
        pageId: EvgenAnalytics.page_id,
        buttonId: EvgenAnalytics.button_name,
        buttonText: String,
        buttonType: EvgenAnalytics.ActionButtonTypes
    ) {
        val data = mutableMapOf<String, Any>()
        // This is the same payload as welcomeScreenButtonTapped with a different event name. Keep
        // the three button methods aligned.
        data["page_id"] = pageId.eventValue
        data["page_type"] = "landing"
        data["button_id"] = buttonId.eventValue
        data["button_text"] = buttonText
        data["entity_type"] = "button"
        data["button_type"] = buttonType.eventValue

        val meta = buildMeta(1, hashMapOf())

        sendEvent(
            "WelcomeScreen.Button.Showed",
            data + mapOf("_meta" to meta)
        )
    }

    /**
     * Загрузка кнопки приветственного экрана
     *
     * @param pageId Экран с кнопкой
     * @param buttonId Идентификатор кнопки
     * @param buttonText Текст кнопки
     * @param buttonType Тип кнопки
     */
    fun welcomeScreenButtonLoaded(
        pageId: EvgenAnalytics.page_id,
        buttonId: EvgenAnalytics.button_name,
        buttonText: String,
        buttonType: EvgenAnalytics.ActionButtonTypes
    ) {
        val data = mutableMapOf<String, Any>()
        // This is the same payload as the tapped and showed variants. Only the event name changes.
        data["page_id"] = pageId.eventValue
        data["page_type"] = "landing"
        data["button_id"] = buttonId.eventValue
        data["button_text"] = buttonText
        data["entity_type"] = "button"
        data["button_type"] = buttonType.eventValue

        val meta = buildMeta(1, hashMapOf())

        sendEvent(
            "WelcomeScreen.Button.Loaded",
            data + mapOf("_meta" to meta)
        )
    }

    /**
     * Действие с объектом на экране
     *
     * @param pageId Идентификатор экрана
     * @param pageStyle Стиль отображения
     * @param pagePlacement Расположение на экране
     * @param tabId Идентификатор вкладки
     * @param mainObjectType Основной объект
     * @param mainObjectId Гуид основного объекта
     * @param filters Примененные фильтры
     * @param actionType Действие на экране
     * @param userInteractionType Тип взаимодействия пользователя
     * @param payload Пейлоад поля
     * @param objectType Тип объекта
     * @param objectId Guid объекта
     * @param posX Позиция по оси x
     * @param posY Позиция по оси y
     */
    fun screenEntityActionPerformed(
        pageId: EvgenAnalytics.PageId,
        pageStyle: EvgenAnalytics.PageStyles,
        pagePlacement: EvgenAnalytics.PagePlacements,
        tabId: EvgenAnalytics.TabId,
        mainObjectType: EvgenAnalytics.ObjectType,
        mainObjectId: String,
        filters: Map<String, String?>,
        actionType: EvgenAnalytics.ActionType,
        userInteractionType: EvgenAnalytics.UserInteractionType,
        payload: Map<String, Any>,
        objectType: EvgenAnalytics.ObjectType,
        objectId: String,
        posX: Int,
        posY: Int
    ) {
        val data = mutableMapOf<String, Any>()
        data["page_id"] = pageId.eventValue
        data["page_style"] = pageStyle.eventValue
        data["page_placement"] = pagePlacement.eventValue
        data["tab_id"] = tabId.eventValue
        data["main_object_type"] = mainObjectType.eventValue
        data["main_object_id"] = mainObjectId
        // The filters map is stored as a single nested value, not spread into data. Its entries
        // may hold null values, and those are passed through unchanged.
        data["filters"] = filters
        data["action_type"] = actionType.eventValue
        data["user_interaction_type"] = userInteractionType.eventValue
        // The payload map is nested under one key as given. An empty map is still sent as an empty
        // object-like value.
        data["payload"] = payload
        data["object_type"] = objectType.eventValue
        data["object_id"] = objectId
        // Coordinates are sent as decimal strings rather than numbers, for example posX = -12
        // becomes "-12". The same holds for object_pos_y below.
        data["object_pos_x"] = posX.toString()
        data["object_pos_y"] = posY.toString()

        // This builds meta with a first argument of 3 and seven interface entries, while
        // screenActionPerformed uses 2 and six. Both send the same event name, so this pair is
        // what tells the two payload shapes apart. Keep the number and the list in step with the
        // keys written into data above.
        val meta = buildMeta(3, mapOf(
            "UIScreen.LightProperties_v2" to mapOf("version" to 1),
            "UITab.LightProperties" to mapOf("version" to 1),
            "MainDomainObject.Properties" to mapOf("version" to 1),
            "UIScreen.MultiFilter" to mapOf("version" to 1),
            "UIEntity.ActionPerformed_v2" to mapOf("version" to 1),
            "DomainObject.Properties" to mapOf("version" to 1),
            "DomainObject.Position2D" to mapOf("version" to 1)
        ))

        // This event name is the same one screenActionPerformed sends. This variant differs by the
        // payload key and by the DomainObject.Position2D and UIEntity.ActionPerformed_v2 entries
        // in meta.
        sendEvent(
            "Screen.ActionPerformed",
            data + mapOf("_meta" to meta)
        )
    }

    /**
     * Действие на экране
     *
     * @param pageId Идентификатор экрана
     * @param pageStyle Стиль отображения
     * @param pagePlacement Расположение на экране
     * @param tabId Идентификатор вкладки
     * @param mainObjectType Основной объект
     * @param mainObjectId Гуид основного объекта
     * @param filters Примененные фильтры
     * @param actionType Действие на экране
     * @param userInteractionType Тип взаимодействия пользователя
     * @param objectType Тип объекта
     * @param objectId Guid объекта
     * @param posX Позиция по оси x
     * @param posY Позиция по оси y
     */
    fun screenActionPerformed(
        pageId: EvgenAnalytics.PageId,
        pageStyle: EvgenAnalytics.PageStyles,
        pagePlacement: EvgenAnalytics.PagePlacements,
        tabId: EvgenAnalytics.TabId,
        mainObjectType: EvgenAnalytics.ObjectType,
        mainObjectId: String,
        filters: Map<String, Any>,
        actionType: EvgenAnalytics.ActionType,
        userInteractionType: EvgenAnalytics.UserInteractionType,
        objectType: EvgenAnalytics.ObjectType,
        objectId: String,
        posX: Int,
        posY: Int
    ) {
        val data = mutableMapOf<String, Any>()
        data["page_id"] = pageId.eventValue
        data["page_style"] = pageStyle.eventValue
        data["page_placement"] = pagePlacement.eventValue
        data["tab_id"] = tabId.eventValue
        data["main_object_type"] = mainObjectType.eventValue
        data["main_object_id"] = mainObjectId
        // Here filters is typed Map<String, Any>, unlike the String? map in
        // screenEntityActionPerformed. It is nested under one key in the same way.
        data["filters"] = filters
        data["action_type"] = actionType.eventValue
        data["user_interaction_type"] = userInteractionType.eventValue
        data["object_type"] = objectType.eventValue
        data["object_id"] = objectId
        // As in screenEntityActionPerformed, positions go out as strings, so a posY of 0 is sent
        // as "0".
        data["object_pos_x"] = posX.toString()
        data["object_pos_y"] = posY.toString()

        // The six entries here, including UIScreen.ActionPerformed, must stay consistent with
        // screenEntityActionPerformed. The two methods share one event name and differ only in
        // this meta and in the payload key.
        val meta = buildMeta(2, mapOf(
            "UIScreen.LightProperties_v2" to mapOf("version" to 1),
            "UITab.LightProperties" to mapOf("version" to 1),
            "MainDomainObject.Properties" to mapOf("version" to 1),
            "UIScreen.MultiFilter" to mapOf("version" to 1),
            "UIScreen.ActionPerformed" to mapOf("version" to 1),
            "DomainObject.Properties" to mapOf("version" to 1)
        ))

        // This event name is shared with screenEntityActionPerformed. Only the meta built just
        // above distinguishes the two.
        sendEvent(
            "Screen.ActionPerformed",
            data + mapOf("_meta" to meta)
        )
    }

    /**
     * Only eventValue goes into events, so constant names can change freely. Changing a string
     * changes the data received downstream.
     */
    enum class ActionButtonTypes(val eventValue: String) {
        Action("action"),
        Move("move"),
        Next("next"),
        Choice("choice"),
        Loggin("loggin"),
        Support("support"),
        Payment("payment"),
        Update("update"),
        Later("later"),
        Start("start"),
        Pause("pause"),
        Rewind("rewind")
    }

    /**
     * These values keep the same capitalisation as the constant names, unlike the other enums,
     * which use lower-case values.
     */
    enum class button_name(val eventValue: String) {
        Continue("Continue"),
        Loggin("Loggin"),
        Agree("Agree"),
        Disagree("Disagree"),
        Support("Support"),
        TryTrial("TryTrial"),
        Go2SDK("Go2SDK"),
        Go2Widget("Go2Widget")
    }

    enum class InAppCommunicationLoadingCancelledReason(val eventValue: String) {
        Timeout("timeout"),
        Manual("manual")
    }

    enum class PagePlacements(val eventValue: String) {
        Fullscreen("fullscreen"),
        Bottom("bottom"),
        Left("left"),
        Right("right"),
        Top("top"),
        Center("center"),
        Floating("floating"),
        Hover("hover"),
        /**
         * This is the only multi-word placement value, and it is written with an underscore.
         */
        BottomRight("bottom_right"),
        NotApplicable("not_applicable")
    }

    enum class PageStyles(val eventValue: String) {
        Fullscreen("fullscreen"),
        Bar("bar"),
        Sheet("sheet"),
        Popup("popup"),
        Tooltip("tooltip"),
        /**
         * The multi-word style is sent with an underscore as "context_menu".
         */
        ContextMenu("context_menu")
    }

    enum class PersonSubscriptionState(val eventValue: String) {
        /**
         * The state values are camelCase strings and are sent exactly as written here.
         */
        SubscribedPushOn("subscribedPushOn"),
        SubscribedPushOff("subscribedPushOff"),
        NotSubscribed("notSubscribed")
    }

    enum class UserInteractionType(val eventValue: String) {
        Tap("tap"),
        /**
         * Multi-word interaction values are camelCase, such as "longTap" and "doubleTap", unlike
         * the snake_case used in PagePlacements.
         */
        LongTap("longTap"),
        DoubleTap("doubleTap"),
        Pan("pan"),
        Swipe("swipe")
    }

}
