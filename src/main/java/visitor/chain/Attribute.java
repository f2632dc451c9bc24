/*
 * Empty class that visitAttribute carries unchanged along the chain.
 */
package visitor.chain;

public class Attribute {
}
