/*
 * Parses updated org text with OrgParser.
 */
package nl.welnonia.emborg.ui

import nl.welnonia.emborg.parser.OrgParser

fun parseUpdated(updated: String) = OrgParser.parse(updated)
