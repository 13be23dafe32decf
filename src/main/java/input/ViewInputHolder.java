/*
 * Pairs a view with either a lazily computed value or a content capture session, chosen by which
 * constructor runs.
 */
package input;

import android.view.View;
import android.view.contentcapture.ContentCaptureSession;
import android.view.inputmethod.InputMethodManager;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

public final class ViewInputHolder {
	/* Either a lazy InputMethodManager or a ContentCaptureSession. */
	public final Object holder;
	/* The view in this holder. */
	public final View view;

	public ViewInputHolder ( View view ) {
		super ( );
		this.view = view;
		// Passes LazyThreadSafetyMode.NONE, Kotlin's mode with no locking, so the lazy value
		// should be read from one thread only.
		this.holder = t4.a_2.x
				( LazyThreadSafetyMode.NONE, new a0.b0_2 ( this, 4 ) );
	}

	public ViewInputHolder ( ContentCaptureSession session, View view ) {
		super ( );
		this.holder = session;
		this.view = view;
	}

	/** The lazily created InputMethodManager. */
	public InputMethodManager getInputMethodManager ( ) {
		// Calling this on an instance built with a session throws ClassCastException, because
		// holder is not a Lazy there.
		return ( (Lazy<InputMethodManager>) holder ).getValue ( );
	}
}
