/*
 * Renders one table cell from row and column indexes, deriving the header, final-header and stripe
 * flags from rowIdx.
 */
package nl.welnonia.emborg.ui

import androidx.compose.runtime.Composable
import nl.welnonia.emborg.parser.OrgElement
import nl.welnonia.emborg.ui.theme.OrgColors

/**
 * Renders the table cell at the given row and column of [dataRows].
 */
internal class TableCellContent(
    val dataRows: List<OrgElement.TableRow>,
    val headerRowCount: Int,
    val colors: OrgColors,
    val onLinkClick: (String) -> Unit
) : @Composable (Int, Int) -> Unit {
    @Composable
    override fun invoke(rowIdx: Int, colIdx: Int) {
        // A row shorter than colIdx gets an empty cell. With headerRowCount 2, rows 0 and 1 are
        // headers and only row 1 is marked last; with 0, none is marked.
        TableCell(
            spans = dataRows[rowIdx].cells.getOrElse(colIdx) { emptyList() },
            isHeader = rowIdx < headerRowCount,
            underline = rowIdx == headerRowCount - 1,
            evenRow = rowIdx % 2 == 0,
            colors = colors,
            onLinkClick = onLinkClick,
        )
    }
}
