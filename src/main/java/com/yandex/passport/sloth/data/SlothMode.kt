package com.yandex.passport.sloth.data

/** The kind of page a web sign-in screen shows, one for each kind of request. */
enum class SlothMode {
    Login,
    Registration,
    PhoneConfirm,
    Turbo,
    Phonish,
    Relogin,
    AccountUpgrade,
    Bear,
    AuthQr,
    WebUrlPush,
    AuthSdk,
    AuthQrWithoutQr,
    UserMenu,
    AuthQrWithoutQrSlider,
    AccountDeleteForever,
    PayUrl,
    ManagingPlusDevices,
    SwitchMasterMember,
    PicturePush,
}
