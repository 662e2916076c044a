package app.alice.sdk

import android.content.Context
import com.yandex.messaging.sdk.p_2
import javax.inject.Inject

class AppServiceName @Inject constructor(
    private val context: Context
) : NamedService {
    // Resolved once on first request and reused afterwards
    private val resolvedName: String by lazy { p_2(context).h() }

    override fun getServiceName(): String {
        return resolvedName
    }
}
