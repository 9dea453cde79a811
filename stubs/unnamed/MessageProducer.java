package unnamed;

/**
 * Stand-in for the producer of a clearcut log event's extension bytes, asked just before the
 * event is serialized.
 */
public interface MessageProducer {

    byte[] produce();
}
