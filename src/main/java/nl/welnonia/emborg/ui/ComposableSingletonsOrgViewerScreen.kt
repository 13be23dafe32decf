/*
 * Holds ten values that are created once, on first access to the object, by passing `a` an
 * integer, one of the label or spacer objects from this package, and false.
 */
package nl.welnonia.emborg.ui

import s0.a

internal object `ComposableSingletons$OrgViewerScreenKt` {
    /**
     * Each value pairs a distinct integer with a distinct object; the Function3 values wrap
     * objects whose invoke takes a scope argument, and the Function2 values wrap those without
     * one.
     */
    internal val lambda_1: Function3<*, *, *, *> = a(1595137891, OrgViewerOverwriteButtonText, false)

    internal val lambda_2: Function3<*, *, *, *> = a(92039585, OrgViewerCancelButtonText, false)

    internal val lambda_3: Function2<*, *, *> = a(1029072572, OrgViewerFileChangedTitle, false)

    internal val lambda_4: Function2<*, *, *> = a(277523419, OrgViewerFileChangedMessage, false)

    internal val lambda_5: Function3<*, *, *, *> = a(-939631334, OrgViewerDiscardButtonText, false)

    internal val lambda_6: Function3<*, *, *, *> = a(1986875352, OrgViewerDiscardCancelButtonText, false)

    internal val lambda_7: Function2<*, *, *> = a(532443699, OrgViewerDiscardChangesTitle, false)

    internal val lambda_8: Function2<*, *, *> = a(-151786606, OrgViewerUnsavedChangesMessage, false)

    internal val lambda_9: Function3<*, *, *, *> = a(1509885600, OrgViewerBackButtonText, false)

    internal val lambda_10: Function3<*, *, *, *> = a(-427860156, OrgViewerItemSpacer, false)
}
