/*
 * Static wrappers around platform text layout and input builder APIs, each forwarding its
 * arguments to one platform constructor or setter.
 */
package activity;

import android.graphics.text.LineBreakConfig;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.inputmethod.EditorBoundsInfo;

/**
 * Static helpers for text layout and editor bounds builders.
 */
public abstract class TextLayoutHelper {

	public static LineBreakConfig.Builder createLineBreakConfigBuilder ( ) {
		return new LineBreakConfig.Builder ( );
	}

	public static BoringLayout.Metrics isBoring ( CharSequence text, TextPaint paint, TextDirectionHeuristic textDir ) {
		// Passes true as the useFallbackLineSpacing flag and null for the metrics to reuse, so a
		// new Metrics is made; the platform returns null when the text is not boring.
		return BoringLayout.isBoring ( text, paint, textDir, true, null );
	}

	public static BoringLayout createBoringLayout (
			CharSequence text, TextPaint paint, int width,
			Layout.Alignment alignment, float spacingMult, float spacingAdd, BoringLayout.Metrics boring,
			boolean includePadding, boolean useFallbackLineSpacing, TextUtils.TruncateAt ellipsize, int ellipsizedWidth
	) {
		// The platform constructor takes useFallbackLineSpacing last, after ellipsize and
		// ellipsizedWidth, so the parameters are reordered here; swapping them would pass the
		// wrong values.
		return new BoringLayout (
				text, paint, width, alignment, spacingMult, spacingAdd, boring, includePadding, ellipsize, ellipsizedWidth, useFallbackLineSpacing
		);
	}

	public static void setLineBreakConfig (
			StaticLayout.Builder builder, LineBreakConfig lineBreakConfig
	) {
		builder.setLineBreakConfig ( lineBreakConfig );
	}

	public static EditorBoundsInfo.Builder createEditorBoundsInfoBuilder ( ) {
		return new EditorBoundsInfo.Builder ( );
	}
}
