/*
 * Feeds per-line data into a CursorAnchorInfo builder for the lines an area spans, returning the
 * same builder whether or not anything was added.
 */
package input;

import android.view.inputmethod.CursorAnchorInfo;

import f2.g0;

public abstract class CursorCharBoundsHelper {

	/**
	 * Adds line data for every line from the top to the bottom of the given
	 * area, unless the area's f() check holds.
	 */
	public static final CursorAnchorInfo.Builder addCharacterBounds (
			CursorAnchorInfo.Builder cursorAnchorInfo,
			g0 editor,
			d1.d_2 handwritingArea
	) {
		if ( !handwritingArea.f ( ) ) {
			f2.n_2 lineLookup = editor.b;

			// Both area values are mapped to line indices by the same lookup, giving the first and
			// last line to report.
			int startLine = lineLookup.c ( handwritingArea.b );
			int endLine = lineLookup.c ( handwritingArea.d );

			for ( int line = startLine; line <= endLine; line++ ) {
				c0.i_2.o ( cursorAnchorInfo, editor.g ( line ), lineLookup.d ( line ), editor.h ( line ), lineLookup.b ( line ) );
			}
		}
		return cursorAnchorInfo;
	}
}
