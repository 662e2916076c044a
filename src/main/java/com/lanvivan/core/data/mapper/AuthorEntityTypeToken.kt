/*
 * Gives Gson the runtime type of a single AuthorEntity for deserialization.
 */
package com.lanvivan.core.data.mapper

import com.lanvivan.core.data.local.entity.table.AuthorEntity
import com.google.gson.reflect.TypeToken

class AuthorEntityTypeToken : TypeToken<AuthorEntity>()
