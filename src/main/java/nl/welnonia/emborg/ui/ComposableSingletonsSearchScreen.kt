/*
 * Holds two values created once by `a`: one wraps SearchPlaceholderText and the other wraps
 * SearchItemSpacer.
 */
package nl.welnonia.emborg.ui

import s0.a

internal object `ComposableSingletons$SearchScreenKt` {
    internal val lambda_1: Function2<*, *, *> = a(1915833851, SearchPlaceholderText, false)

    internal val lambda_2: Function3<*, *, *, *> = a(-304741904, SearchItemSpacer, false)
}
