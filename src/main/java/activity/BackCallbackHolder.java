/*
 * Keeps a reference to an activity object for the e.b_2 interface it implements.
 */
package activity;

public final class BackCallbackHolder implements e.b_2 {

	/* indicates the operation is associated with this activity. */
	public final c.r_2 activity;

	public BackCallbackHolder ( c.r_2 activity ) {
		super ( );
		this.activity = activity;
	}
}
