package common

import app.util6.GsonMapper

/** The app's JSON mapper, with results typed as the caller asks: `Json.fromJson<T>(json, type)`. */
val Json: GsonMapper.Typed get() = GsonMapper.instance
