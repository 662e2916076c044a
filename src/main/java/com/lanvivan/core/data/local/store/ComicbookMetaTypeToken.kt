/*
 * Keeps the full type ComicbookMetaModel for Gson when readMetadata parses decrypted metadata.
 */
package com.lanvivan.core.data.local.store

import com.lanvivan.core.data.remote.model.ComicbookMetaModel
import com.google.gson.reflect.TypeToken

class ComicbookMetaTypeToken : TypeToken<ComicbookMetaModel>()
