/*
 * Empty class carried unchanged as the type path of type annotation visits.
 */
package visitor.chain;

public class TypePath {
}
