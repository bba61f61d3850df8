package network.headers

import app.auth.FirebaseAuthInterceptor
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends this installation's id (kept in SharedPreferences "device_prefs" / "device_id") with every
 * backend request as the X-Device-Id header.
 */
class DeviceIdInterceptor(
    private val authInterceptor: FirebaseAuthInterceptor,
    private val deviceId: String,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("X-Device-Id", deviceId).build())
}
