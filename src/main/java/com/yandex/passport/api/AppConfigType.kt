package com.yandex.passport.api

/** The configuration a sign-in web page is opened with, as login parameters carry it; no caller reads it yet. */
interface AppConfigType
