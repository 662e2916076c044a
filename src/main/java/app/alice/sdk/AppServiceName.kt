package app.alice.sdk

import android.content.Context
import javax.inject.Inject

class AppServiceName @Inject constructor(
    private val context: Context
) : NamedService {
    // Resolved once on first request and reused afterwards
    private val resolvedName: String by lazy { context.packageName }

    override fun getServiceName(): String {
        return resolvedName
    }
}
