package platform

import android.os.Bundle
import app.platform.bundleOfPairs as bundleOf

// Built once, in app.platform; this name reaches the same one.

fun bundleOfPairs(vararg params: Pair<String, Any?>): Bundle = bundleOf(*params)
