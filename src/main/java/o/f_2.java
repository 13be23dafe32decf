/*
 * Collects menu entries into a list and renders them. b appends each entry as a composable keyed
 * by a fixed key, and a() invokes every stored item with the given colors. When neither input
 * changed and the composer allows skipping, it skips, then registers itself to recompose later.
 */
package o;

import h0.g0_2;
import h0.w2_2;
import h0.z6;

import k0.m_2;
import k0.s1;

import u0.q_2;

public final class f_2 {
    public final q_2 a = new q_2();

    public static void b(f_2 scope, w2_2 entry, boolean enabled, p4.a action) {
        q_2 items = scope.a;
        z6 content = new z6(entry, enabled, action);
        items.add(new s0.a(262103052, content, true));
    }

    public final void a(b_2 colors, m_2 composer, int changed) {
        k0.q_2 composerImpl = (k0.q_2) composer;
        composerImpl.U(1320309496);
        // Bit 4 marks colors as changed, 2 unchanged; 32 marks this as changed, 16 unchanged.
        int dirty = (composerImpl.f(colors) ? 4 : 2) | changed | (composerImpl.f(this) ? 32 : 16);
        // 19 masks both unchanged bits plus bit 1, so 18 means neither input changed.
        if ((dirty & 19) == 18 && composerImpl.z()) {
            composerImpl.N();
        } else {
            q_2 items = this.a;
            int size = items.size();
            for (int index = 0; index < size; index++) {
                ((p4.f_2) items.get(index)).invoke(colors, composerImpl, dirty & 14);
            }
        }
        s1 scope = composerImpl.s();
        if (scope != null) {
            scope.d = new g0_2(changed, 7, this, colors);
        }
    }
}
