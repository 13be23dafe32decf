/*
 * Reacts to focus changes through three child nodes attached in init: t sends start and end values
 * into a source, u acquires and releases a handle, and v passes coordinates to an observer. X does
 * this work, but only when the focus state differs from the one stored in s. C0 swaps the source,
 * and the method u writes the current focus flag into a receiver.
 */
package o

import app.coroutine.j2_2
import s.d_2
import s.e_2
import s.k_2
import w1.l1_2

class a0_2(source: k_2?) :
    w1.m_2(),
    c1.c_2,
    l1_2,
    w1.p_2,
    c1.p_2 {
    @JvmField
    var s: c1.r_2? = null

    @JvmField
    val t: z_2

    @JvmField
    val u: b0_2

    @JvmField
    val v: c0_2

    /**
     * The nodes are attached in the order t, u, v, then a c1.s_2 instance, and the fields hold the
     * same instances that were attached.
     */
    init {
        val sourceNode = z_2()
        sourceNode.q = source
        z0(sourceNode)
        t = sourceNode
        val handleNode = b0_2()
        z0(handleNode)
        u = handleNode
        val boundsNode = c0_2()
        z0(boundsNode)
        v = boundsNode
        z0(c1.s_2())
    }

    fun C0(source: k_2?) {
        val sourceNode = this.t
        // Passing the same source does nothing; otherwise any value still held in r is closed on
        // the old source with e_2, and r is cleared so the new source starts with nothing pending.
        if (sourceNode.q != source) {
            val previousSource = sourceNode.q
            if (previousSource != null) {
                val previous = sourceNode.r
                if (previous != null) {
                    previousSource.c(e_2(previous))
                }
            }
            sourceNode.r = null
            sourceNode.q = source
        }
    }

    override fun X(focusState: c1.r_2) {
        if (s != focusState) {
            val focused = focusState.a()
            var handle: w.f0? = null
            if (focused) {
                c5.y_2.o(n0(), null, 0, j2_2(this, null, 5), 3)
            }
            if (p) {
                w1.f_2.o(this)
            }
            val sourceNode = this.t
            val source = sourceNode.q
            if (source != null) {
                // When focus is gained, any stale r is ended first, so at most one d_2 is open at
                // a time.
                if (focused) {
                    val previous = sourceNode.r
                    if (previous != null) {
                        sourceNode.z0(source, e_2(previous))
                        sourceNode.r = null
                    }
                    val interaction = d_2()
                    sourceNode.z0(source, interaction)
                    sourceNode.r = interaction
                } else {
                    val previous = sourceNode.r
                    if (previous != null) {
                        sourceNode.z0(source, e_2(previous))
                        sourceNode.r = null
                    }
                }
            }
            val boundsNode = v
            // v.q remembers the last focus value it saw; on gaining focus the observer gets r only
            // when r.L0().p is true, and on losing focus it gets null.
            if (focused != boundsNode.q) {
                if (!focused) {
                    val observer = boundsNode.z0()
                    observer?.z0(null)
                } else {
                    val coordinates = boundsNode.r
                    if (coordinates != null && coordinates.L0().p) {
                        val observer = boundsNode.z0()
                        observer?.z0(boundsNode.r)
                    }
                }
                boundsNode.q = focused
            }
            val handleNode = this.u
            if (focused) {
                val ref = kotlin.jvm.internal.v_2()
                w1.f_2.q(handleNode, a0.p_2(ref, 14, handleNode))
                val current = ref.d as w.f0?
                if (current != null) {
                    current.a()
                    handle = current
                }
                handleNode.q = handle
            } else {
                handleNode.q?.b()
                handleNode.q = null
            }
            // u.r gates later K calls in b0_2, which swap handles only while it is true.
            handleNode.r = focused
            s = focusState
        }
    }

    override fun o0(): Boolean = false

    override fun p(coordinates: w1.y0_2) {
        v.p(coordinates)
    }

    override fun u(receiver: d2.k_2) {
        val state = s
        // A null s counts as unfocused.
        val focused = state != null && state.a()
        d2.s_2.k.a(receiver, focused)
        receiver.h(d2.j_2.u, d2.a_2(null, a0.b0_2(this, 23)))
    }
}
