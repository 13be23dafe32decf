package nl.welnonia.emborg.ui

import document.a

/**
 * As a data class, equality and hashing use both file and displayName.
 */
data class OrgEntry(
    val file: a,
    val displayName: String
)
