package o;

import l0.e0;

import t2.v_2;

public final class e_2 implements v_2 {
    public final long a;

    public e_2(long offset) {
        this.a = offset;
    }

    /**
     * Places content at the anchor's top-left plus the fixed offset. Only x follows layout
     * direction, and y always uses left-to-right rules. For example, left 100 with offset x 10
     * starts at 110.
     */
    @Override
    public final long a(q2.i_2 bounds, long outerSize, q2.k_2 direction, long contentSize) {
        int left = bounds.a;
        long offset = this.a;
        // Packed longs hold x in the high 32 bits and y in the low 32 bits.
        return e0.c(m0.e_2.q(left + (int) (offset >> 32), (int) (contentSize >> 32), (int) (outerSize >> 32), direction == q2.k_2.Ltr),
                m0.e_2.q(bounds.b + (int) (offset & 4294967295L), (int) (contentSize & 4294967295L), (int) (outerSize & 4294967295L), true));
    }
}
