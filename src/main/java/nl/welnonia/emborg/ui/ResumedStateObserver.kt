package nl.welnonia.emborg.ui

import androidx.compose.runtime.ProduceStateScope
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Keeps the produced value in sync with whether the lifecycle is at least resumed,
 * until the producer is disposed.
 */
internal suspend fun ProduceStateScope<Boolean>.observeResumedState(lifecycleOwner: LifecycleOwner) {
    // The value is recomputed from the current state on every lifecycle event, so it turns false
    // on pause and true on resume.
    val resumeObserver = LifecycleEventObserver { _, _ ->
        value = lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)
    }
    lifecycleOwner.lifecycle.addObserver(resumeObserver)
    // Removing the observer here stops writes once the producer is disposed.
    awaitDispose {
        lifecycleOwner.lifecycle.removeObserver(resumeObserver)
    }
}
