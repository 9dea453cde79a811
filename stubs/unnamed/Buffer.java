package unnamed;

/**
 * Stand-in for okio's Buffer as the bundled okio copy in this package sees it: a circular list of
 * segments and its byte count. The served okio.Buffer keeps these fields package-private.
 */
public final class Buffer {
  Segment head;
  long size;

  public long size() {
    return size;
  }
}
