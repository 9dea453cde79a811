package unnamed;

/**
 * Stand-in for okio's package-private Segment (a slice of a byte array in a Buffer's circular
 * list), which the served okio jar does not expose to the bundled okio copy in this package.
 */
final class Segment {
  final byte[] data;
  int pos;
  int limit;
  boolean shared;
  Segment next;
  Segment prev;

  Segment(byte[] data, int pos, int limit) {
    this.data = data;
    this.pos = pos;
    this.limit = limit;
    // This stub always marks the data shared; okio's Segment takes shared as a constructor
    // argument.
    this.shared = true;
  }

  /** Inserts the segment after this one in the circular list and returns it. */
  Segment push(Segment segment) {
    segment.prev = this;
    segment.next = next;
    next.prev = segment;
    next = segment;
    return segment;
  }
}
