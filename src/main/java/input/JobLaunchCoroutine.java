/*
 * Kotlin suspend lambda of two arguments with two bodies chosen by kind. create copies the lambda
 * for a new receiver and completion, and invoke makes such a copy and runs it with Unit. Kind 0
 * takes the previous job out of a LaunchState and passes the scope and an a0.f1_2 holding that job
 * to c5.y_2.o. It then tries to store the returned job in the state. Kind 1 compares the receiver
 * against the captured state. Neither body suspends, so each returns its Boolean at once.
 */
package input;

import c5.j1_2;
import c5.t0_2;

import k3.h0_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class JobLaunchCoroutine extends SuspendLambda implements Function2 {

	/* indicates the operation is about this state. */
	public final Object state;
	/* indicates the operation to perform. */
	public final int kind;
	public Object receiver;

	public JobLaunchCoroutine ( Object state, Continuation completion, int kind ) {
		super ( 2, completion );
		this.kind = kind;
		this.state = state;
	}

	@Override
	public final Continuation create (
            Object value, Continuation completion
    ) {
		switch ( kind ) {
			case 0: {
				JobLaunchCoroutine continuation = new JobLaunchCoroutine (
						(LaunchState) this.state,
						completion,
						0
				);
				// The receiver is set after construction because the constructor has no slot for
				// it; invokeSuspend reads it from here.
				continuation.receiver = value;
				return continuation;
			}
			default: {
				JobLaunchCoroutine continuation = new JobLaunchCoroutine (
						(h0_2) this.state,
						completion,
						1
				);
				continuation.receiver = value;
				return continuation;
			}
		}
	}

	@Override
	public final Object invoke (
            Object value, Object completion
    ) {
		switch ( kind ) {
			case 0: {
				return ((JobLaunchCoroutine) create ( (c5.w_2) value, (Continuation) completion )).invokeSuspend ( Unit.INSTANCE );
			}
			default: {
				return ((JobLaunchCoroutine) create ( (h0_2) value, (Continuation) completion )).invokeSuspend ( Unit.INSTANCE );
			}
		}
	}

	@Override
	public final Object invokeSuspend ( Object result ) {

		switch ( kind ) {
			case 0: {
				a.a_2.P ( result );

				c5.w_2 scope = (c5.w_2) receiver;
				LaunchState launchState = ( (LaunchState) state );
				// getAndSet(null) empties the slot and hands the previous job to the new work in
				// one atomic step, so two copies cannot both take the same previous job.
				t0_2 lastJob = (t0_2) launchState.job.getAndSet ( null );
				j1_2 newJob = c5.y_2.o ( scope, null, 0, new a0.f1_2 ( lastJob, launchState, null, 4 ), 3 );

				// Store the new job unless another job has already been set.
				boolean jobWasSet = false;
				// If the store fails because another job already fills the slot, the new job is
				// left unstored and false is returned; the loop retries only when the slot reads
				// back as null.
				for ( ; ; ) {
					if ( launchState.job.compareAndSet ( null, newJob ) ) {
						jobWasSet = true;
						break;
					}
					if ( launchState.job.get ( ) != null ) break;
				}
				return jobWasSet;
			}
			default: {
				a.a_2.P ( result );

				h0_2 value = (h0_2) this.receiver;
                // True only for a k3.c_2 whose a is at most the state's a: with a state of 5, a
                // value of 3 gives true and 6 gives false.
                return value instanceof k3.c_2
                        && value.a <= ((h0_2) state).a;
			}
		}
	}
}
