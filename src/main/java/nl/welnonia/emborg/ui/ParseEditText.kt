/*
 * Parses the current text of the edit field with OrgParser.
 */
package nl.welnonia.emborg.ui

import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue
import nl.welnonia.emborg.parser.OrgParser

fun parseEditText(editText: State<TextFieldValue>) = OrgParser.parse(editText.value.text)
