/*
 * Adds no methods to PostContent; EmptyPostContent implements it.
 */
package unnamed;

public interface EmptyPost<IIH extends PostContent<IIH>> extends PostContent<IIH> {
}
