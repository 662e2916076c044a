package com.lanvivan.feature.reader2

import android.content.Intent

// Reads the "cfi" extra; the value is not used.
internal suspend fun Intent.readCfi() {
    // Returns null when the intent carries no "cfi" extra.
    getStringExtra("cfi")
}
