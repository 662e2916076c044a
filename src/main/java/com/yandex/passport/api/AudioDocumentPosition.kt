package com.yandex.passport.api

/** Where a sign-in screen is placed, as login and theme parameters carry it; no caller reads it yet. */
interface AudioDocumentPosition
