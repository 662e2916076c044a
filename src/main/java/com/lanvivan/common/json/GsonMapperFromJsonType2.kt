package com.lanvivan.common.json

import com.google.gson.reflect.TypeToken

/**
 * TypeToken для десериализации значения произвольного типа.
 */
class GsonMapperFromJsonType2 : TypeToken<Any>()
