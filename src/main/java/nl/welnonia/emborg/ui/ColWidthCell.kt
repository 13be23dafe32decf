package nl.welnonia.emborg.ui

import androidx.compose.runtime.Composer

/**
 * Binds a row and a column so cell content fits a plain composable slot.
 */
class ColWidthCell(
    private val cellContent: Function4<Int, Int, Composer, Int, Unit>,
    private val row: Int,
    private val column: Int,
) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    if ((changed and 3) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
      return
    }
    cellContent.invoke(row, column, composer, 0)
  }
}
