/*
 * Has slots for a database and a callback. invokeSuspend stores the resumed value, sets label's
 * sign bit and calls a.a_2.R with itself between two nulls.
 */
package app.room;

import androidx.room.l0_2;

public final class RoomSuspendContinuation extends jb.c_2 {
    public l0_2 database;
    public int label;
    public Object result;
    public jb.i callback;

    public RoomSuspendContinuation(hb.e_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return a.a_2.R(null, this,null);
    }
}
