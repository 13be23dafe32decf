/*
 * Runs OrgParser.parse on the text currently held in the edit field's state and returns its
 * result.
 */
package nl.welnonia.emborg.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import nl.welnonia.emborg.parser.OrgParser

suspend fun parseEditedText(editText: MutableState<TextFieldValue>) =
    OrgParser.parse(editText.value.text)
