/*
 * The dialog both capture activities show: one text field whose first line becomes the title and
 * the rest the body. Saving runs onConfirm, then closes through onCancel; it stays disabled while
 * no target file is configured, while the text is blank, and while a save runs.
 */
package nl.welnonia.emborg.widget

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import kotlinx.coroutines.launch

@Composable
fun CaptureDialog(
    title: String,
    isConfigured: Boolean,
    notConfiguredMessage: String,
    textLabel: String,
    savingLabel: String,
    onConfirm: suspend (title: String, body: String) -> Unit,
    onCancel: () -> Unit,
) {
    var text by rememberSaveable { mutableStateOf("") }
    var saving by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    AlertDialog(
        onDismissRequest = onCancel,
        title = { Text(title) },
        text = {
            if (isConfigured) {
                OutlinedTextField(value = text, onValueChange = { text = it }, label = { Text(textLabel) }, enabled = !saving)
            } else {
                Text(notConfiguredMessage)
            }
        },
        confirmButton = {
            TextButton(
                enabled = isConfigured && !saving && text.isNotBlank(),
                onClick = {
                    saving = true
                    val lines = text.trim().split("\n", limit = 2)
                    scope.launch {
                        onConfirm(lines[0].trim(), lines.getOrElse(1) { "" }.trim())
                        onCancel()
                    }
                },
            ) { Text(if (saving) savingLabel else "Save") }
        },
        dismissButton = { TextButton(onClick = onCancel) { Text(if (isConfigured) "Cancel" else "Close") } },
    )
}
