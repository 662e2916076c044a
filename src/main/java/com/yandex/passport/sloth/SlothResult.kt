package com.yandex.passport.sloth

/**
 * What a web sign-in session ends with, as SlothEventBus hands it to its observers: a finish,
 * close or back event, an Auth SDK token, a url to open or an external redirect.
 */
interface SlothResult
