package nl.welnonia.emborg.ui

import android.content.Context
import android.net.Uri

/**
 * Mode "wt" truncates first, so shorter content leaves no stale tail. A null stream writes
 * nothing.
 */
internal suspend fun writeEntry(ctx: Context, uriStr: String, updated: String) {
	val out = ctx.contentResolver.openOutputStream(Uri.parse(uriStr), "wt") ?: return
	out.use { it.write(updated.toByteArray(Charsets.UTF_8)) }
}
