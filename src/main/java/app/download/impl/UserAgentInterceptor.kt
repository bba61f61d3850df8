/*
 * OkHttp interceptor that sets the User-Agent header on each outgoing request to the worker's
 * userAgent, replacing any existing value.
 */
package app.download.impl

import com.veldevex.tube.download.DownloadWorker

internal class UserAgentInterceptor(private val worker: DownloadWorker) : okhttp3.Interceptor {
        override fun intercept(chain: okhttp3.Interceptor.Chain): okhttp3.Response {
                val request = chain.request().newBuilder()
                        .header("User-Agent", worker.userAgent)
                        .build()
                return chain.proceed(request)
        }
}
