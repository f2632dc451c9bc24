/*
 * Checked exception with no extra state, declared by InstrumentationCheck.isActive.
 */
package visitor.chain;

public class VisitorException extends Exception {
}
