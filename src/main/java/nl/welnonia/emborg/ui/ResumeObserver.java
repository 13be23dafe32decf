/*
 * Listens to lifecycle events for a captured owner and forwards each one, with the m1_2 holder, to
 * onLifecycleEvent in the file list screen.
 */
package nl.welnonia.emborg.ui;

import k0.m1_2;

public final class ResumeObserver implements androidx.lifecycle.s_2 {
    public final m1_2 isResumed;
    public final androidx.lifecycle.u_2 lifecycleOwner;

    public ResumeObserver(m1_2 isResumed, androidx.lifecycle.u_2 lifecycleOwner) {
        this.isResumed = isResumed;
        this.lifecycleOwner = lifecycleOwner;
    }

    /**
     * Called with each event; the helper gets both the captured owner and the owner that raised
     * the event.
     */
    @Override
    public final void b(androidx.lifecycle.u_2 source, androidx.lifecycle.n_2 event) {
        FileListScreenKt$FileListScreen$isResumed$2$1.onLifecycleEvent(this.isResumed, this.lifecycleOwner, source, event);
    }
}
