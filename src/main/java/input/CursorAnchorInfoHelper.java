/*
 * Builds one EditorBoundsInfo whose editor and handwriting bounds are both the area converted by
 * k0_2.w, then sets it on the builder it returns.
 */
package input;

import android.view.inputmethod.CursorAnchorInfo;

import activity.TextLayoutHelper;

import e1.k0_2;

public abstract class CursorAnchorInfoHelper {

	/**
	 * Sets both the editor bounds and the handwriting bounds to the given area.
	 */
	public static final CursorAnchorInfo.Builder withEditorBoundsInfo (
			CursorAnchorInfo.Builder builder,
			d1.d_2 handwritingArea
	) {
		return builder.setEditorBoundsInfo (
				TextLayoutHelper.createEditorBoundsInfoBuilder ( )
						.setEditorBounds ( k0_2.w ( handwritingArea ) )
						.setHandwritingBounds ( k0_2.w ( handwritingArea ) )
						.build ( )
		);
	}
}
