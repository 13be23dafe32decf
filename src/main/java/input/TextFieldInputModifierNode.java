/*
 * Ties a node to a session: r0 claims the session's single a slot and s0 passes the node to the
 * session's k method. p records each value in a snapshot state.
 */
package input;

import app.coroutine.x1_2;

import e0.i1_2;

import l0.h1_2;
import l0.t0_2;

import w1.y0_2;

/**
 * Modifier node that registers itself with its session while attached and
 * keeps the last value passed to p in a snapshot state.
 */
public final class TextFieldInputModifierNode extends x0.p_2 implements
        w1.k_2, w1.p_2, w1.l_2 {

	/** The session this node registers with. */
	public c0.e_2 inputSession;

	public x1_2 connection;

	public i1_2 state;

	/** Holds the last value passed to p. */
	public final h1_2 layoutCoordinates;

	public TextFieldInputModifierNode ( c0.e_2 inputSession, x1_2 connection, i1_2 state ) {
		super ( );
		this.inputSession = inputSession;
		this.connection = connection;
		this.state = state;
		// Starts as null, so readers see null until p runs.
		this.layoutCoordinates = l0.d_2.M ( null, t0_2.i );
	}

	@Override
	public final void p ( y0_2 layoutCoordinates ) {
		this.layoutCoordinates.setValue ( layoutCoordinates );
	}

	@Override
	public final void r0 ( ) {
		c0.e_2 inputSession = this.inputSession;
		// A second node attaching while the slot is still held throws instead of replacing the
		// first.
		if ( inputSession.a != null ) {
			String message = "Expected textInputModifierNode to be null";
			throw new IllegalStateException ( message );
		}
		inputSession.a = this;
	}

	@Override
	public final void s0 ( ) {
		this.inputSession.k ( this );
	}

}
