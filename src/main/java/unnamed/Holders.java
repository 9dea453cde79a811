package unnamed;

final class Holders {
    static final ByteArrayHolder[] HOLDERS = new ByteArrayHolder[]{new PrimaryByteArrayHolder(ByteArrayHolder.stringToBytes("")), new SecondaryByteArrayHolder(ByteArrayHolder.stringToBytes(""))};
}
