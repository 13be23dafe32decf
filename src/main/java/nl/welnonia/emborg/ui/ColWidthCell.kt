package nl.welnonia.emborg.ui

import androidx.compose.runtime.Composer

/**
 * Binds row r and column tmp so cell content fits a plain composable slot.
 */
class ColWidthCell(
    private val cellContent: Function4<Int, Int, Composer, Int, Unit>,
    private val r: Int,
    private val tmp: Int,
) : Function2<Composer, Int, Unit> {
  override fun invoke(composer: Composer, changed: Int) {
    if ((changed and 3) == 2 && composer.skipping) {
      composer.skipToGroupEnd()
      return
    }
    cellContent.invoke(r, tmp, composer, 0)
  }
}
