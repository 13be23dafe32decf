/*
 * Exposes the shared c0.v_2.d value under a public constant name.
 */
package input;

public abstract class InputDefaults {

	public static final c0.v_2 DEFAULT_INSTANCE = c0.v_2.d;
}
