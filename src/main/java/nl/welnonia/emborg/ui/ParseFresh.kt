/*
 * Parses freshly read org text with OrgParser.
 */
package nl.welnonia.emborg.ui

import nl.welnonia.emborg.parser.OrgParser

fun parseFresh(fresh: String) = OrgParser.parse(fresh)
