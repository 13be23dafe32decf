/*
 * Groups three strings into one immutable value that is compared by content.
 */
package nl.welnonia.emborg.data

data class ResolvedLink(val uri: String, val dirUri: String, val name: String)
