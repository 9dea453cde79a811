/*
 * Adds no methods to PostContent; it only narrows the content type.
 */
package unnamed;

public interface PostHeader<IIH extends PostContent<IIH>> extends PostContent<IIH> {
}
