/*
 * Matches an `:ID:` property line on any line of the text, ignoring case, and captures the ID
 * token in group 1.
 */
package nl.welnonia.emborg.data;

import a5.j_2;

public final class VaultCacheKt {
    /** `:ID:` property line. */
    static final j_2 ID_PROPERTY_RE = new j_2("(?im)^[ \\t]*:ID:[ \\t]+(\\S+)[ \\t]*$");
}
