package activity;

import androidx.activity.OnBackPressedDispatcher;
import androidx.lifecycle.LifecycleOwner;

/**
 * Allows access to an OnBackPressedDispatcher in a given scope.
 */
public interface OnBackPressedOwner extends LifecycleOwner {

    /** The OnBackPressedDispatcher used by this owner. */
    OnBackPressedDispatcher getOnBackPressedDispatcher ( );
}
