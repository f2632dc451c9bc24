/*
 * Empty abstract base returned by record component visits along the chain.
 */
package visitor.chain;

public abstract class RecordComponentVisitor {
}
