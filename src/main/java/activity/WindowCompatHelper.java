/*
 * Static setters that each write one value onto the object passed in: a StaticLayout builder's
 * fallback line spacing flag or a window's display cutout mode.
 */
package activity;

import android.text.StaticLayout;
import android.view.WindowManager;

public abstract class WindowCompatHelper {

	public static void setUseLineSpacingFromFallbacks (
			StaticLayout.Builder builder, boolean useLineSpacingFromFallbacks
	) {
		builder.setUseLineSpacingFromFallbacks ( useLineSpacingFromFallbacks );
	}

	public static void setShortEdgesCutoutMode ( WindowManager.LayoutParams layoutParams ) {
		// Short-edges mode lets the window extend into a cutout on the short screen edges; the
		// mode below allows every edge.
		layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
	}

	public static void setAlwaysCutoutMode ( WindowManager.LayoutParams layoutParams ) {
		layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
	}
}
