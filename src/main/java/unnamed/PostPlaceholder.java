/*
 * Adds no methods to PostContent; it only narrows the content type.
 */
package unnamed;

public interface PostPlaceholder<IIH extends PostContent<IIH>> extends PostContent<IIH> {
}
