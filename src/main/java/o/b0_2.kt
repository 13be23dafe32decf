/*
 * Holds a handle q obtained through a0.p_2. K swaps to the current handle only while r is true,
 * and t0 releases the handle and clears it.
 */
package o

class b0_2 : x0.p_2(), w1.k_2, w1.a1_2 {
    @JvmField
    var q: w.f0? = null

    @JvmField
    var r: Boolean = false

    override fun K() {
        val ref = kotlin.jvm.internal.v_2()
        w1.f_2.q(this, a0.p_2(ref, 14, this))
        val current = ref.d as w.f0?
        if (r) {
            this.q?.b()
            current?.a()
            this.q = current
        }
    }

    override fun o0(): Boolean = false

    override fun t0() {
        this.q?.b()
        this.q = null
    }
}
