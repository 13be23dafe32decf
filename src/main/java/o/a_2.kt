/*
 * A suspend lambda that races a launched t2 job against g.c and reports the outcome to source i.
 * It uses j.C as the start value it shares with that job. The field f holds the scope first, then
 * the job, then the pending end value, and e records where to resume.
 */
package o

import app.coroutine.t2

class a_2(
    @JvmField val g: q.s0_2,
    @JvmField val h: Long,
    @JvmField val i: s.k_2,
    @JvmField val j: d_2,
    completion: i4.d_2?
) : k4.i_2(2, completion), r4.e_2 {
    @JvmField
    var d: Boolean = false

    @JvmField
    var e: Int = 0

    @JvmField
    var f: Any? = null

    override fun create(value: Any?, completion: i4.d_2?): i4.d_2 {
        val lambda = a_2(g, h, i, j, completion)
        lambda.f = value
        return lambda
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope as c5.w_2, completion as i4.d_2) as a_2).invokeSuspend(e4.m_2.a)
    }

    // Waits for g; if the delayed job has already finished, the stored interaction is ended,
    // otherwise the job is cancelled and, when g gave true, a new interaction and its end are emitted.
    override fun invokeSuspend(result: Any?): Any? {
        // Example of the full path: job.a() is true and g gives true, so e goes 1, 2, 3, 4; the
        // job is cancelled and joined, then m_2(h) and its n_2 are emitted in that order.
        val suspended = j4.a_2.COROUTINE_SUSPENDED
        val state = this.e
        val unit = e4.m_2.a
        val node = this.j
        val source = this.i
        when (state) {
            // States 0 to 3 continue to the code below; states 4 and 5 resume after the last emit,
            // so only the cleanup remains.
            0, 1, 2, 3 -> {}
            4, 5 -> {
                a.a_2.P(result)
                node.C = null
                return unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val ending: s.n_2
        if (state == 3) {
            ending = this.f as s.n_2
            a.a_2.P(result)
        } else {
            val completed: Boolean
            if (state == 2) {
                completed = d
                a.a_2.P(result)
            } else {
                val job: c5.t0_2
                val value: Any?
                if (state == 1) {
                    job = this.f as c5.t0_2
                    a.a_2.P(result)
                    value = result
                } else {
                    a.a_2.P(result)
                    job = c5.y_2.o(this.f as c5.w_2, null, 0, t2(node, h, this.i, null, 1), 3)
                    this.f = job
                    this.e = 1
                    value = g.c(this)
                    if (value === suspended) {
                        return suspended
                    }
                }
                val gotTrue = value as Boolean
                // When job.a() is false, the start value the job left in C is ended as n_2 if g
                // gave true or as l_2 if it gave false, and no new start is emitted.
                if (!job.a()) {
                    val started = node.C
                    if (started != null) {
                        val interaction: s.i_2 = if (gotTrue) s.n_2(started) else s.l_2(started)
                        this.f = null
                        this.e = 5
                        if (source.b(interaction, this) === suspended) {
                            return suspended
                        }
                    }
                    node.C = null
                    return unit
                }
                this.f = null
                // d keeps g's answer across the join, because the locals are lost when the lambda
                // suspends.
                d = gotTrue
                this.e = 2
                job.b(null)
                if (job.l(this) === suspended) {
                    return suspended
                }
                completed = gotTrue
            }
            if (!completed) {
                node.C = null
                return unit
            }
            val started = s.m_2(h)
            ending = s.n_2(started)
            this.f = ending
            this.e = 3
            if (source.b(started, this) === suspended) {
                return suspended
            }
        }
        this.f = null
        this.e = 4
        if (source.b(ending, this) === suspended) {
            return suspended
        }
        // Each path that finishes clears j.C before returning.
        node.C = null
        return unit
    }
}
