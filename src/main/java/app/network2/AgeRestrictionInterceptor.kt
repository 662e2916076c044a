/*
 * OkHttp interceptor that asks the manager on every call whether the age restriction is active
 * and, if so, sets the User-Age-Restriction header from the manager's value before proceeding.
 */
package app.network2

import app.agerestriction.AgeRestrictionHeaderManager
import okhttp3.Interceptor
import okhttp3.Response

internal class AgeRestrictionInterceptor(
    private val ageRestrictionHeaderManager: AgeRestrictionHeaderManager
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        return if (ageRestrictionHeaderManager.isActive()) {
            val ageRestriction = ageRestrictionHeaderManager
                .ageRestriction()
                .toString()
            // header() replaces any existing value of that name, so the header is sent once.
            val newRequest = request.newBuilder()
                .header("User-Age-Restriction", ageRestriction)
                .build()
            chain.proceed(newRequest)
        } else {
            chain.proceed(request)
        }
    }
}
