/*
 * SuggestState case that carries a retry delay and compares by that value alone.
 */
package app.suggest;

public final class RateLimited extends SuggestState {
    public final long retryAfterSec;

    public RateLimited(final long retryAfterSec) {
        super();

        this.retryAfterSec = retryAfterSec;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof RateLimited)) return false;

        final RateLimited that = (RateLimited) other;

        // Two RateLimited objects with the same retryAfterSec are equal, for example
        // RateLimited(30) and RateLimited(30).
        return this.retryAfterSec == that.retryAfterSec;
    }

    @Override
    public final int hashCode() {
        // Hashes the same field equals compares, so equal objects share a hash code.
        return Long.hashCode(retryAfterSec);
    }

    @Override
    public final String toString() {
        return "RateLimited(retryAfterSec=" + retryAfterSec + ")";
    }
}
