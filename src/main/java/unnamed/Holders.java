/*
 * Shared static array of two ByteArrayHolderImpl instances built from Latin-1 string constants.
 */
package unnamed;

final class Holders {
    static final ByteArrayHolder[] HOLDERS = new ByteArrayHolder[]{new ByteArrayHolderImpl(ByteArrayHolder.stringToBytes("")), new ByteArrayHolderImpl(ByteArrayHolder.stringToBytes(""))};
}
