/*
 * Abstract base for method visitors; flowKey always returns the constant "visitor.chain".
 */
package visitor.chain;

public abstract class MethodVisitor {

    private static final String FLOW_KEY = "visitor.chain";

    public static String flowKey() {
        return FLOW_KEY;
    }
}
