/*
 * Runnable built in one of two forms. The first delivers a true result for a request code through
 * a registry's maps; the second hands an int to an IntConsumer, which lets a caller post a result
 * onto an executor.
 */
package activity;

import java.util.function.IntConsumer;

public final class ResultDispatchRunnable implements Runnable {

	public final int kind;
	public final Object target;
	public final int requestCode;

	public ResultDispatchRunnable ( c.o_2 registry, int requestCode, androidx.lifecycle.j0_2 owner ) {
		super ( );
		this.kind = 0;
		this.target = registry;
		this.requestCode = requestCode;
	}

	public ResultDispatchRunnable ( IntConsumer target, int requestCode ) {
		super ( );
		this.kind = 1;
		this.target = target;
		this.requestCode = requestCode;
	}

	@Override
	public final void run ( ) {
		switch ( kind ) {
			case 0: {
				f.j_2 registry = (c.o_2) target;
				// This form always delivers Boolean.TRUE.
				Boolean result = Boolean.TRUE;

				String key = (String) registry.a_3.get ( requestCode );
				// An unknown request code leaves every map untouched.
				if ( key == null ) {
					return;
				}

				f.e_2 info = (f.e_2) registry.e.get ( key );
				f.b_2 callback =
						info == null ? null : info.a;
				if ( callback == null ) {
					// No callback registered: keep the result for later delivery
					registry.g.remove ( key );
					registry.f_3.put ( key, result );
				} else {
					// Deliver only if the key was still marked as launched
					if ( registry.d.remove ( key ) ) {
						( (d.b_2) callback ).b ( result );
					}
				}
				return;
			}
			default: {
				( (IntConsumer) target ).accept ( requestCode );
				return;
			}
		}
	}
}
