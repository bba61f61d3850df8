/*
 * Has slots for a database, a sink and two flags. invokeSuspend stores the resumed value, sets
 * label's sign bit and calls a.a_2.S with null, false, false, null and itself.
 */
package app.room;

import androidx.room.l0_2;

public final class RoomFlaggedContinuation extends jb.c_2 {
    public l0_2 database;
    public int label;
    public Object result;
    public rb.l_2 sink;
    public boolean flagA;
    public boolean flagB;

    public RoomFlaggedContinuation(hb.e_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return a.a_2.S(null, false, false, null,this);
    }
}
