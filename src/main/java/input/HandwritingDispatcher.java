/*
 * Runs a handwriting gesture through a shared helper and reports an int result, or reports whether
 * a previewable gesture was handled. dispatchGesture falls back to
 * HANDWRITING_GESTURE_RESULT_FAILED when there is no input connection. It gives the result to the
 * consumer on the calling thread, or wraps it in a ResultDispatchRunnable run by the executor.
 */
package input;

import android.os.CancellationSignal;
import android.view.inputmethod.HandwritingGesture;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.PreviewableHandwritingGesture;

import app.coroutine.x1_2;

import activity.ResultDispatchRunnable;

import e0.i1_2;

import x1.p2_2;

import java.util.concurrent.Executor;
import java.util.function.IntConsumer;

/**
 * Dispatches handwriting gestures and reports the result to a consumer.
 */
public final class HandwritingDispatcher {

	/** Shared instance. */
	public static final HandwritingDispatcher instance = new HandwritingDispatcher ( );

	public final void dispatchGesture (
            x1_2 inputConnection,
            i1_2 editable,
            HandwritingGesture gesture,
            p2_2 target,
            Executor executor,
            IntConsumer consumer,
            r4.c_2 callback
	) {

		int result;
		if ( inputConnection != null ) {
			result = c0.q_2.a_3.i ( inputConnection, gesture, editable, target, callback );
		} else {
			result = InputConnection.HANDWRITING_GESTURE_RESULT_FAILED;
		}

		// With no consumer the gesture still runs and its result is dropped.
		if ( consumer != null ) {
			if ( executor != null ) {
				// The result code travels in the runnable's requestCode field.
				executor.execute ( new ResultDispatchRunnable ( consumer, result ) );
			} else {
				consumer.accept ( result );
			}
		}
	}

	public final boolean dispatchPreviewableGesture (
            x1_2 inputConnection,
            i1_2 editable,
            PreviewableHandwritingGesture gesture,
            CancellationSignal cancellationSignal
	) {
		// Short-circuits: with a null connection the helper is not called and false is returned.
		return inputConnection != null && c0.q_2.a_3.A (
				inputConnection, gesture, editable, cancellationSignal
		);
	}
}
