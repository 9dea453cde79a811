/*
 * Adds no methods to PostContent; it only narrows the content type.
 */
package unnamed;

public interface PostStubContent<IIH extends PostContent<IIH>> extends PostContent<IIH> {
}
