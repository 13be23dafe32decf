/*
 * A suspend lambda that emits one value into f.s: either g itself or g wrapped in s.n_2, depending
 * on d. If f.s is null, nothing is emitted and the lambda finishes at once. The field e tracks the
 * single suspension point.
 */
package o

class b_2(
    @JvmField val f: d_2,
    @JvmField val g: s.m_2,
    completion: i4.d_2?,
    @JvmField val d: Int
) : k4.i_2(2, completion), r4.e_2 {
    @JvmField
    var e: Int = 0

    override fun create(value: Any?, completion: i4.d_2?): i4.d_2 {
        // Any nonzero mode becomes 1 in the copy, which behaves the same as every other nonzero
        // mode.
        return when (d) {
            0 -> b_2(f, g, completion, 0)
            else -> b_2(f, g, completion, 1)
        }
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        val mode = d
        val coroutineScope = scope as c5.w_2
        val continuation = completion as i4.d_2
        return when (mode) {
            // Both branches are identical; the mode comes from the copy that create makes, not
            // from this dispatch.
            0 -> (create(coroutineScope, continuation) as b_2).invokeSuspend(e4.m_2.a)
            else -> (create(coroutineScope, continuation) as b_2).invokeSuspend(e4.m_2.a)
        }
    }

    // Mode 0 emits g itself, any other mode emits g wrapped in s.n_2.
    override fun invokeSuspend(result: Any?): Any? {
        when (d) {
            0 -> {
                val suspended = j4.a_2.COROUTINE_SUSPENDED
                val state = this.e
                // e is 0 on the first run and 1 after the emit has suspended; any other value
                // means resume came before invoke, and the call throws.
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    a.a_2.P(result)
                } else {
                    a.a_2.P(result)
                    val source = f.s
                    if (source != null) {
                        this.e = 1
                        if (source.b(g, this) === suspended) {
                            return suspended
                        }
                    }
                }
                return e4.m_2.a
            }
            else -> {
                val suspended = j4.a_2.COROUTINE_SUSPENDED
                val state = this.e
                if (state != 0) {
                    if (state != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    a.a_2.P(result)
                } else {
                    a.a_2.P(result)
                    val source = f.s
                    if (source != null) {
                        // The wrapper is built only when f.s is present.
                        val interaction = s.n_2(g)
                        this.e = 1
                        if (source.b(interaction, this) === suspended) {
                            return suspended
                        }
                    }
                }
                return e4.m_2.a
            }
        }
    }
}
