/*
 * Stream state carrying one int message resource id. Equality and hash use only that id, and
 * toString renders it as Error(messageRes=<id>).
 */
package app.player2;

import app.streams.StreamState;

public final class ErrorState extends StreamState {
    public final int messageRes;

    public ErrorState(int messageRes) {
        this.messageRes = messageRes;
    }

    @Override
    public final boolean equals(Object o) {
        // Identity short-circuits to true. Otherwise the other object must be an ErrorState with
        // the same id, and null fails the instanceof test.
        if (this != o){

            if (o instanceof ErrorState) {
                ErrorState errorState = (ErrorState) o;
                if (this.messageRes == errorState.messageRes) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.messageRes);
    }

    @Override
    public final String toString() {
        return "Error(messageRes=" + this.messageRes + ")";
    }
}
