/*
 * Empty abstract base returned by the chain's annotation and type annotation visits.
 */
package visitor.chain;

public abstract class AnnotationVisitor {
}
