/*
 * Defers a finish call on an activity held as q_2. kind decides which concrete activity type it is
 * cast to when invoke() runs.
 */
package nl.welnonia.emborg.widget;

import b.q_2;

import p4.a;

public final class EntryActivityCallback implements a {
    // Selects the activity type: 0 = quick journal entry, otherwise task capture entry.
    public final int kind;
    public final q_2 activity;

    /**
     * The activity passed in must match kind, or the cast in invoke() throws ClassCastException.
     */
    public EntryActivityCallback(q_2 activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return QuickJournalEntryActivity$onCreate$1$1.finishActivity((QuickJournalEntryActivity) activity);
            default:
                return TaskCaptureEntryActivity$onCreate$1$1.finishActivity((TaskCaptureEntryActivity) activity);
        }
    }
}
