/*
 * Immutable holder for a start and an end index, both fixed by the constructor.
 */
package activity;

/**
 * A range given by a start and an end index.
 */
public final class TextRange {

	/** The start of this range. */
	public final int start;

	/** The end of this range. */
	public final int end;

	public TextRange ( int start, int end, r4.c_2 callback ) {
		super ( );
		this.start = start;
		this.end = end;
	}
}
