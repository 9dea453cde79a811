package unnamed;

/**
 * Maps each entry id to three consecutive ids, one for each slot.
 */
public final class TripleIndexCodec {
    public static final class TripleSlots {
        public final static int ONE = 1;
        public final static int TWO = 2;
        public final static int THREE = 3;
        private static final int[] VALUES = new int[]{ONE, TWO, THREE};

        public static int[] values() {
            return VALUES.clone();
        }

        protected TripleSlots() {
        }
    }

    // Packs an entry id and a 1-based slot into a single id.
    public static long encode(final long entryId, final int slot) {
        // Entry 5 in slot 2 gives 5 * 3 + 1 = 16; the slot must be 1 to 3 or ids from neighbouring
        // entries overlap.
        return entryId * TripleSlots.values().length + (slot - 1);
    }

    // Recovers the entry id from an id made by encode.
    public static long decode(final long tripleEntryId, final int slot) {
        // Decoding 16 with slot 2 gives (16 - 1) / 3 = 5.
        return (tripleEntryId - (slot - 1)) / TripleSlots.values().length;
    }
}
