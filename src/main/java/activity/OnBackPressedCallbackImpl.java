/*
 * Back callback whose constructor fixes kind and the flag passed to the superclass: true for the
 * u2.a_2 form, false for the x3.d0_2 form. b then dispatches on kind.
 */
package activity;

/**
 * Back callback that runs either a u2.a_2 action or an x3.d0_2 handler.
 */
public final class OnBackPressedCallbackImpl extends c.a0_2 {

    /* indicates the operation to perform. */
    public final int kind;
    /* The back pressed action implementation. */
    public final Object action;

    /** Create callback for the provided back pressed action. */
    public OnBackPressedCallbackImpl ( u2.a_2 action ) {
        super ( true );
        this.kind = 0;
        this.action = action;
    }

    public OnBackPressedCallbackImpl ( x3.d0_2 action ) {
        super ( false );
        this.kind = 1;
        this.action = action;
    }

    @Override
    public final void b ( ) {
        switch ( kind ) {
            // The action receives this callback itself as its argument.
            case 0: {
                ( (u2.a_2) action ).invoke ( this );
                return;
            }
            default: {
                ( (x3.d0_2) action ).o ( );
                return;
            }
        }
    }
}
