/*
 * Holds fixed float, int, long and style values in static fields that are set once in the static
 * initializer. Several of the long values come from e0 helpers rather than literals.
 */
package o;

import l0.e0;

public abstract class g_2 {
    public static final float a;
    public static final float b;
    public static final float c;
    public static final float d;
    public static final float e;
    public static final w0.h_2 f;
    public static final int g;
    public static final float h;
    public static final float i;
    public static final long j;
    public static final j2.k_2 k;
    public static final long l;
    public static final long m;

    static {
        // Integer literals are widened to float on assignment.
        a = 112;
        b = 280;
        c = 48;
        d = 3;
        e = 4;
        f = w0.b_2.n;
        g = 5;
        h = 12;
        i = 8;
        j = e0.F(14);
        k = j2.k_2.g;
        l = e0.F(20);
        m = e0.O(0.1f, 4294967296L);
    }
}
