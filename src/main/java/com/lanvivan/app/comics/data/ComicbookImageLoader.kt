/*
 * Adapts a string mapper into a file name generator through its map function.
 */
package com.lanvivan.app.comics.data

import app.hash.Hasher
import app.util6.StringMapper

fun StringMapper.toFileNameGenerator() = Hasher(this::map)
