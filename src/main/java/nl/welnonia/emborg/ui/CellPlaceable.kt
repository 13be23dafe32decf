package nl.welnonia.emborg.ui

import androidx.compose.runtime.Composer

// Geeft rij en kolom door aan de cel-inhoud; slaat over wanneer de composer niets opnieuw hoeft te tekenen.
internal class CellPlaceable(
    private val cellContent: (row: Int, column: Int, composer: Composer, changed: Int) -> Unit,
    private val cellRow: Int,
    private val cellColumn: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips only when the low two bits of changed equal 2 and the composer reports skipping.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Passes 0 as changed, so cellContent never receives this call's change bits.
        cellContent.invoke(cellRow, cellColumn, composer, 0)
    }
}
