/*
 * Runs TaskArchive.archiveAllDoneTasks on the parsed folder URI and returns its result.
 */
package nl.welnonia.emborg.ui

import android.content.Context
import android.net.Uri
import nl.welnonia.emborg.data.TaskArchive

internal suspend fun archiveAllOutcome(context: Context, folder: String, archive: String) =
    TaskArchive.archiveAllDoneTasks(context, Uri.parse(folder), archive)
