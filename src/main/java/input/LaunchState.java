/*
 * Shared by kind 0 JobLaunchCoroutine copies, which swap the job slot atomically so racing copies
 * do not both store a job.
 */
package input;

import java.util.concurrent.atomic.AtomicReference;

import l0.d1_2;

public final class LaunchState {

	/**
	 * The job launched last, or null.
	 */
	public final AtomicReference job;

	/**
	 * Float state that starts at 0.
	 */
	public final d1_2 progress;

	public LaunchState ( ) {
		job = new AtomicReference<> ( null );
		progress = l0.d_2.K ( 0.0f );
	}
}
