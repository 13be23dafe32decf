/*
 * Drives a produceState Boolean from lifecycle events. A lifecycle observer rewrites the value on
 * each event, and is removed once the producing scope is disposed.
 */
package nl.welnonia.emborg.ui

import androidx.compose.runtime.ProduceStateScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

// Keeps the produced value equal to whether the lifecycle owner is at least resumed, until disposed.
internal class ResumedStateCollector(
    private val lifecycleOwner: LifecycleOwner,
) : suspend (ProduceStateScope<Boolean>) -> Unit {

    override suspend fun invoke(scope: ProduceStateScope<Boolean>) {
        // Keep the observer so the dispose callback can remove it.
        val observer = LifecycleEventObserver { _, _ -> scope.updateResumedState(lifecycleOwner) }
        // A newly added observer receives the events that bring it up to the current state, so the
        // value is set right away and not only on the next change.
        lifecycleOwner.lifecycle.addObserver(observer)
        // Suspends until the produced state leaves composition; after that the observer is
        // removed, so the lifecycle no longer holds this scope.
        scope.awaitDispose { removeLifecycleObserver(lifecycleOwner, observer) }
    }
}

private fun ProduceStateScope<Boolean>.updateResumedState(lifecycleOwner: LifecycleOwner) {
    // RESUMED is the highest lifecycle state, so this is true only while the owner is resumed.
    value = lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
}

private fun removeLifecycleObserver(
    lifecycleOwner: LifecycleOwner,
    observer: LifecycleEventObserver,
) {
    lifecycleOwner.lifecycle.removeObserver(observer)
}
