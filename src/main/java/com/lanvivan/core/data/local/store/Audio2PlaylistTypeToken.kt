/*
 * Gson TypeToken subclass that captures Audio2PlaylistModel as a reflective Type.
 */
package com.lanvivan.core.data.local.store

import com.lanvivan.core.data.remote.model.Audio2PlaylistModel
import com.google.gson.reflect.TypeToken

class Audio2PlaylistTypeToken : TypeToken<Audio2PlaylistModel>()
