/*
 * Empty abstract base returned by the chain's module visits.
 */
package visitor.chain;

public abstract class ModuleVisitor {
}
