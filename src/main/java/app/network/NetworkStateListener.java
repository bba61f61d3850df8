package app.network;

import data.dao.q_2;

/**
 * Callback receiving an item together with its updated state.
 */
public interface NetworkStateListener {

    /**
     * Called with the affected item and its new state.
     */
    void onNetworkStateChanged(q_2 item, StateUpdate state);

}
