/*
 * Continuation frame for a suspend call in e0.h. On resume it stores the result, sets the top bit
 * of f, and re-enters e0.h with itself.
 */
package o;

import l0.e0;

import p1.y_2;

public final class c_2 extends i4.c_2 {
    public y_2 d;
    public Object e;
    public int f;

    public c_2(g4.d_2 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.e = result;
        this.f |= Integer.MIN_VALUE;
        return e0.h(null, this);
    }
}
