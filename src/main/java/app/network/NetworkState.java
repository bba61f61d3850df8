/*
 * Immutable record of five connectivity flags with value semantics: two instances are equal
 * exactly when all five flags match, hashCode mixes every flag, and toString prints each flag by
 * name in declaration order.
 */
package app.network;

import com.google.android.gms.internal.cast.b8_2;

/**
 * Value holder for a set of network connectivity flags.
 */
public final class NetworkState {

    public final boolean isConnected;
    public final boolean isValidated;
    public final boolean isMetered;
    public final boolean isNotRoaming;
    public final boolean isBlocked;

    public NetworkState(
        boolean isConnected,
        boolean isValidated,
        boolean isMetered,
        boolean isNotRoaming,
        boolean isBlocked
    ) {
        this.isConnected = isConnected;
        this.isValidated = isValidated;
        this.isMetered = isMetered;
        this.isNotRoaming = isNotRoaming;
        this.isBlocked = isBlocked;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;

        // The instanceof test also rejects null, so equals(null) returns false without a cast.
        if (!(o instanceof NetworkState)) return false;

        NetworkState networkState = (NetworkState) o;
        // Flags are compared in declaration order, and the first mismatch ends the check.
        if (this.isConnected != networkState.isConnected) return false;
        if (this.isValidated != networkState.isValidated) return false;
        if (this.isMetered != networkState.isMetered) return false;
        if (this.isNotRoaming != networkState.isNotRoaming) return false;
        return this.isBlocked == networkState.isBlocked;
    }

    @Override
    public final int hashCode() {
        // Starts from Boolean.hashCode(isConnected) times 31 (1231 * 31 = 38161 when connected,
        // 1237 * 31 = 38347 when not), then passes the running value, 31 and each next flag to
        // b8_2.k in field order.
        int hash = b8_2.k(b8_2.k(b8_2.k(Boolean.hashCode(this.isConnected) * 31, 31, this.isValidated), 31,
                this.isMetered), 31, this.isNotRoaming);
        // isBlocked is added last, without a multiplier.
        return Boolean.hashCode(this.isBlocked) + hash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("NetworkState(isConnected=");
        sb.append(this.isConnected);
        sb.append(", isValidated=");
        sb.append(this.isValidated);
        sb.append(", isMetered=");
        sb.append(this.isMetered);
        sb.append(", isNotRoaming=");
        sb.append(this.isNotRoaming);
        sb.append(", isBlocked=");
        sb.append(this.isBlocked);
        sb.append(')');
        return sb.toString();
    }
}
