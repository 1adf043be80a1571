/*
 * Adds a bearer Authorization header, built from the session's current token, to each outgoing
 * request.
 */
package core

import okhttp3.Interceptor
import okhttp3.Response
import session.SessionStore

/** Sends the session's access token with every request. */
class AuthInterceptor(private val session: SessionStore) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // With no token, the request goes out unchanged and carries no header.
        val token = session.token ?: return chain.proceed(request)
        return chain.proceed(request.newBuilder().header("Authorization", "Bearer $token").build())
    }
}
