/*
 * Singleton ImageLoader, kept as its own instance apart from PersonalImageLoader.
 */
package com.lanvivan.utils

import com.nostra13.universalimageloader.core.ImageLoader

object PublicImageLoader : ImageLoader()
