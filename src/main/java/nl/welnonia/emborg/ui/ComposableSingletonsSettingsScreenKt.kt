/*
 * Keeps the settings screen's composable lambdas as vals of one object, so each is built once and
 * reused.
 */
package nl.welnonia.emborg.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/**
 * Composable lambdas used by the settings screen.
 */
object ComposableSingletonsSettingsScreenKt {
    internal val lambda_1 = ComposableSingletonsSettingsScreenKt1

    internal val lambda_2 = ComposableSingletonsSettingsScreenKt2

    internal val lambda_3 = ComposableSingletonsSettingsScreenKt3

    internal val lambda_4 = ComposableSingletonsSettingsScreenKt4

    internal val lambda_5 = ComposableSingletonsSettingsScreenKt5

    /**
     * Receiverless form of the label, for slots typed as a plain composable lambda.
     */
    internal val lambda_6: @Composable () -> Unit = {
        Text(
            text = "Archive completed tasks"
        )
    }

    /**
     * Same label as lambda_6, but with a RowScope receiver so it fits Row-scoped content slots.
     */
    internal val lambda_7: @Composable RowScope.() -> Unit = {
        Text(
            text = "Archive completed tasks"
        )
    }
}
