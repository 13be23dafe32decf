/*
 * Immutable value holder for five long color values. Equality compares each pair through v_2.c,
 * hashing folds all five fields, and toString labels them as context menu colors.
 */
package o;

import androidx.datastore.preferences.protobuf.m0_2;

import d1.v_2;

public final class b_2 {
    /**
     * By toString's labels, a to e are background, text, icon, disabled text and disabled icon
     * colors.
     */
    public final long a;
    public final long b;
    public final long c;
    public final long d;
    public final long e;

    public b_2(long a, long b, long c, long d, long e) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && (obj instanceof b_2)) {
            b_2 other = (b_2) obj;
            // Fields are compared in order through v_2.c, and the first mismatch returns false
            // without checking the rest.
            if (!v_2.c(this.a, other.a)) {
                return false;
            }
            if (!v_2.c(this.b, other.b)) {
                return false;
            }
            if (!v_2.c(this.c, other.c)) {
                return false;
            }
            if (!v_2.c(this.d, other.d)) {
                return false;
            }
            if (!v_2.c(this.e, other.e)) {
                return false;
            }
        } else {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int ignored = v_2.h;
        // a seeds the hash times 31, b, c and d are folded in through m0_2.d with 31, and e's hash
        // is added last.
        return Long.hashCode(this.e) + m0_2.d(m0_2.d(m0_2.d(Long.hashCode(this.a) * 31, 31, this.b), 31, this.c), 31, this.d);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ContextMenuColors(backgroundColor=");
        m0_2.p(this.a, sb, ", textColor=");
        m0_2.p(this.b, sb, ", iconColor=");
        m0_2.p(this.c, sb, ", disabledTextColor=");
        m0_2.p(this.d, sb, ", disabledIconColor=");
        // The last field is formatted with v_2.i directly, and ')' closes the string.
        return sb.append((Object) v_2.i(this.e)).append(')').toString();
    }
}
