/*
 * Combines Set with the MutableBase marker and declares no members of its own.
 */
package collect;

import java.util.Collection;
import java.util.Set;

import markers.MutableBase;

public interface ObjectSet extends Set, Collection, MutableBase {
}
