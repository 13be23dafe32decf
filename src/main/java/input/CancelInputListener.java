/*
 * Cancellation listener with two actions chosen by kind. Kind 0 passes i0_2.b to two methods on
 * the editable's d field; the other kind calls b(null) on a j1_2 target.
 */
package input;

import android.os.CancellationSignal;

import app.coroutine.x1_2;

import c5.j1_2;

import e0.i1_2;

import f2.i0_2;

public final class CancelInputListener implements CancellationSignal.OnCancelListener {

	/* indicates the operation to perform. */
	public final int kind;
	/* The target to be operation on. */
	public final Object target;

	public CancelInputListener ( Object target, int kind ) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void onCancel ( ) {
		switch ( kind ) {
			case 0: {
				i1_2 editable = (i1_2) target;
				if ( editable != null ) {
					x1_2 batchInput = editable.d;
					if ( batchInput != null ) {
						batchInput.e ( i0_2.b );
					}
					// d is read again before the second call, so each call has its own null check.
					x1_2 connection = editable.d;
					if ( connection != null ) {
						connection.f ( i0_2.b );
					}
				}
				break;
			}
			default: {
				( (j1_2) target ).b ( null );
				break;
			}
		}
	}
}
