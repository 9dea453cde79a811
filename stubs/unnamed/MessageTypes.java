package unnamed;

/**
 * Stand-in for the enum holders of the Mobile Vision logging protos (not served): each enum has
 * the four numbers 0 to 3 that the messages accept.
 */
public final class MessageTypes {
    private MessageTypes() {
    }

    public static final class EventInfo {
        public enum Kind {
            KIND_0(0), KIND_1(1), KIND_2(2), KIND_3(3);

            public final int value;

            Kind(int value) {
                this.value = value;
            }

            public static Kind forNumber(int value) {
                return value >= 0 && value < values().length ? values()[value] : null;
            }
        }
    }

    public static final class LabelInfo {
        public enum SortOrder {
            ORDER_0(0), ORDER_1(1), ORDER_2(2), ORDER_3(3);

            public final int value;

            SortOrder(int value) {
                this.value = value;
            }

            public static SortOrder forNumber(int value) {
                return value >= 0 && value < values().length ? values()[value] : null;
            }
        }
    }
}
