/*
 * Wraps a long key code in a value type whose equality, hashing and text form all depend only on
 * that code. It also exposes named constants for common navigation and editing keys. The static
 * initializer calls Checks.keyOf on a long run of codes and keeps a result only where a named
 * constant is assigned. It also makes batched m0_2.n calls over other codes.
 */
package keys;

import androidx.datastore.preferences.protobuf.m0_2;

import util.Checks;

public final class Key {
    public static final int $stable = 0;
    public static final long BACK;
    public static final long DPAD_CENTER;
    public static final long DPAD_DOWN;
    public static final long DPAD_LEFT;
    public static final long DPAD_RIGHT;
    public static final long DPAD_UP;
    public static final long ENTER;
    public static final long ESCAPE;
    public static final long NUMPAD_ENTER;
    public static final long PAGE_DOWN;
    public static final long PAGE_UP;
    public static final long TAB;
    /**
     * The only state of a key, and the value that equals, hashCode and toString all use.
     */
    public final long code;

    public Key(long code) {
        this.code = code;
    }

    /**
     * Compares raw codes directly, without creating Key instances.
     */
    public static final boolean areEqual(long code, long other) {
        return code == other;
    }

    @Override
    public final boolean equals(Object other) {
        // Two keys are equal exactly when their codes match; any argument that is not a Key,
        // including null, gives false.
        return (other instanceof Key) && this.code == ((Key) other).code;
    }

    @Override
    public final int hashCode() {
        // Stays consistent with equals because it hashes the same single field.
        return Long.hashCode(this.code);
    }

    @Override
    public final String toString() {
        return "Key code: " + this.code;
    }

    static {
        // Key values are built from Android native key codes.
        Checks.keyOf(0);
        Checks.keyOf(1);
        Checks.keyOf(2);
        Checks.keyOf(3);
        // Each named constant takes the value keyOf returns for its code, for example BACK from
        // code 4 and ENTER from 66; the other keyOf calls discard their result.
        BACK = Checks.keyOf(4);
        // Each of these calls takes five codes, and nothing from them is stored in this class;
        // only the keyOf assignments define constants.
        m0_2.n(259, 260, 261, 262, 263);
        m0_2.n(280, 281, 282, 283, 5);
        Checks.keyOf(6);
        DPAD_UP = Checks.keyOf(19);
        DPAD_DOWN = Checks.keyOf(20);
        DPAD_LEFT = Checks.keyOf(21);
        DPAD_RIGHT = Checks.keyOf(22);
        DPAD_CENTER = Checks.keyOf(23);
        m0_2.n(268, 269, 270, 271, 24);
        m0_2.n(25, 26, 27, 28, 7);
        m0_2.n(8, 9, 10, 11, 12);
        m0_2.n(13, 14, 15, 16, 81);
        m0_2.n(69, 17, 70, 18, 29);
        m0_2.n(30, 31, 32, 33, 34);
        m0_2.n(35, 36, 37, 38, 39);
        m0_2.n(40, 41, 42, 43, 44);
        m0_2.n(45, 46, 47, 48, 49);
        m0_2.n(50, 51, 52, 53, 54);
        m0_2.n(55, 56, 57, 58, 59);
        Checks.keyOf(60);
        TAB = Checks.keyOf(61);
        Checks.keyOf(62);
        Checks.keyOf(63);
        Checks.keyOf(64);
        Checks.keyOf(65);
        ENTER = Checks.keyOf(66);
        Checks.keyOf(67);
        // Code 112 is passed before ESCAPE's 111, so the calls do not follow the numeric order of
        // the codes.
        Checks.keyOf(112);
        ESCAPE = Checks.keyOf(111);
        m0_2.n(113, 114, 115, 116, 117);
        m0_2.n(118, 119, 120, 121, 122);
        m0_2.n(123, 124, 277, 278, 279);
        m0_2.n(68, 71, 72, 76, 73);
        m0_2.n(74, 75, 77, 78, 79);
        Checks.keyOf(80);
        Checks.keyOf(82);
        Checks.keyOf(83);
        Checks.keyOf(84);
        PAGE_UP = Checks.keyOf(92);
        PAGE_DOWN = Checks.keyOf(93);
        m0_2.n(94, 95, 96, 97, 98);
        m0_2.n(99, 100, 101, 102, 103);
        m0_2.n(104, 105, 106, 107, 108);
        m0_2.n(109, 110, 188, 189, 190);
        m0_2.n(191, 192, 193, 194, 195);
        m0_2.n(196, 197, 198, 199, 200);
        m0_2.n(201, 202, 203, 125, 131);
        m0_2.n(132, 133, 134, 135, 136);
        m0_2.n(137, 138, 139, 140, 141);
        m0_2.n(142, 143, 144, 145, 146);
        m0_2.n(147, 148, 149, 150, 151);
        m0_2.n(152, 153, 154, 155, 156);
        Checks.keyOf(157);
        Checks.keyOf(158);
        Checks.keyOf(159);
        NUMPAD_ENTER = Checks.keyOf(160);
        m0_2.n(161, 162, 163, 126, 127);
        m0_2.n(85, 86, 130, 87, 88);
        m0_2.n(89, 90, 128, 222, 129);
        m0_2.n(226, 272, 273, 274, 275);
        m0_2.n(91, 164, 165, 166, 167);
        m0_2.n(168, 169, 170, 171, 172);
        m0_2.n(173, 174, 175, 176, 177);
        m0_2.n(178, 179, 180, 181, 182);
        m0_2.n(183, 184, 185, 186, 187);
        m0_2.n(204, 205, 206, 207, 208);
        m0_2.n(209, 210, 211, 212, 213);
        m0_2.n(214, 215, 216, 217, 218);
        m0_2.n(219, 220, 221, 223, 224);
        m0_2.n(276, 225, 229, 230, 231);
        m0_2.n(232, 233, 234, 235, 236);
        m0_2.n(237, 238, 239, 240, 241);
        m0_2.n(242, 243, 244, 245, 246);
        m0_2.n(247, 248, 249, 250, 251);
        m0_2.n(252, 253, 254, 255, 256);
        m0_2.n(257, 258, 264, 265, 266);
        m0_2.n(267, 284, 285, 286, 287);
        Checks.keyOf(288);
    }
}
