/*
 * Closes the drawer by setting its shared open flag to false.
 */
package nl.welnonia.emborg

import androidx.compose.runtime.MutableState

internal fun closeDrawer(drawerOpen: MutableState<Boolean>) {
    drawerOpen.value = false
}
