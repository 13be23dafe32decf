/*
 * Composable showing an "OK" control whose click sets the shared archive-all result holder's value
 * to null.
 */
package nl.welnonia.emborg.ui

import androidx.compose.runtime.Composable
import i0.j8
import i0.x5

@Suppress("FunctionNaming", "PackageName")
@Composable
private fun ArchiveAllResultConfirmButton(
    archiveAllResult: l0.a1_2,
) {
    // Clears the archive-all result, which dismisses it
    x5.i(onClick = { archiveAllResult.value = null }) {
        j8.b(text = "OK")
    }
}
