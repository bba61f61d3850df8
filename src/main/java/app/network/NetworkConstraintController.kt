/*
 * Turns connectivity callbacks into a Boolean flow of network availability, and decides which work
 * specs need that check. On collection the flow first emits whether an active network exists, then
 * follows onAvailable and onLost for the spec's network request.
 */
package app.network

import android.net.ConnectivityManager
import android.net.Network
import app.constraints.ConstraintController
import app.work.Constraints
import app.work.NetworkType
import data.dao.ContentIdle
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * A [ConstraintController] that tracks whether the network requirement of
 * [Constraints] has been met.
 */
class NetworkConstraintController(private val connectivityManager: ConnectivityManager) : ConstraintController {

    override fun track(constraints: Constraints): Flow<Boolean> = callbackFlow {

        val callback = object : ConnectivityManager.NetworkCallback() {
            override fun onAvailable(network: Network) {
                trySend(true)
            }

            override fun onLost(network: Network) {
                trySend(false)
            }
        }

        // Initial status before registering callback
        trySend(connectivityManager.activeNetwork != null)

        val networkRequest = constraints.requiredNetworkRequest
        // With no network request, no callback is registered and the flow only emits the initial
        // status. The same check in awaitClose keeps unregistering paired with registering.
        if (networkRequest != null) {
            connectivityManager.registerNetworkCallback(networkRequest, callback)
        }

        awaitClose {
            if (networkRequest != null) {
                connectivityManager.unregisterNetworkCallback(callback)
            }
        }
    }

    /**
     * True when the spec carries a network request or a network type other than NOT_REQUIRED.
     */
    override fun evaluate(workSpec: ContentIdle) = workSpec.constraints.requiredNetworkRequest != null || workSpec.constraints.requiredNetworkType != NetworkType.NOT_REQUIRED
}
