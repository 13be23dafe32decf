@file:JvmName("PreferencesManagerKt")

package nl.welnonia.emborg.data

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore

/**
 * Changing this name orphans stored preferences; the top-level delegate keeps one instance per
 * process.
 */
val Context.dataStore by preferencesDataStore(name = "emborg_prefs")
