/*
 * Defines two static long bounds for span values, assigned in a static initializer that first
 * reads another class's field so that class is initialized beforehand.
 */
package time;

public abstract class TimeSpan implements Comparable {

    /** Represents the maximum TimeSpan value. */
    public static final long maxValue;

    /** Lowest TimeSpan value, three above Long.MIN_VALUE. */
    public static final long nearMinValue;

    static {
        // Reading this field makes b5.b_2 initialize first.
        int value = b5.b_2.a;
        maxValue = Long.MAX_VALUE;
        nearMinValue = -9223372036854775805L;
    }
}
