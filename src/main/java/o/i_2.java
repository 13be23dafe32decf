/*
 * Open state of a j_2 carrying an offset. The constructor rejects offsets that a0_2.C does not
 * accept, so every instance holds one that passes that check.
 */
package o;

import d4.a0_2;

public final class i_2 extends j_2 {
    public final long a;

    public i_2(long offset) {
        this.a = offset;
        // Throws IllegalStateException before the object escapes.
        if (!a0_2.C(offset)) {
            throw new IllegalStateException("ContextMenuState.Status should never be open with an unspecified offset. Use ContextMenuState.Status.Closed instead.");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof i_2)) {
            return false;
        }
        long otherOffset = ((i_2) obj).a;
        // Equality is decided by c1.c_2.b on the two offsets, while hashCode hashes the raw long.
        return c1.c_2.b(this.a, otherOffset);
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.a);
    }

    @Override
    public final String toString() {
        return "Open(offset=" + c1.c_2.j(this.a) + ")";
    }
}
