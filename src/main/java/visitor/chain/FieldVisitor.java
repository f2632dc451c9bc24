/*
 * Empty abstract base returned by the chain's field visits.
 */
package visitor.chain;

public abstract class FieldVisitor {
}
