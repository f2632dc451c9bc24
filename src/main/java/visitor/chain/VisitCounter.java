/*
 * Process-wide mutable counter held in one static field, read and overwritten through static
 * accessors.
 */
package visitor.chain;

public final class VisitCounter {

    private static int value;

    public static int getValue() {
        return value;
    }

    public static void setValue(int newValue) {
        value = newValue;
    }
}
