package unnamed;

/**
 * Maps each entry id to two consecutive ids, one for each slot.
 */
public final class PairIndexCodec {
    public static final class PairSlots {
        public final static int ONE = 1;
        public final static int TWO = 2;
        private static final int[] VALUES = new int[]{ONE, TWO};

        public static int[] values() {
            return VALUES.clone();
        }

        protected PairSlots() {
        }
    }

    // Packs an entry id and a 1-based slot into a single id.
    public static long encode(final long entryId, final int slot) {
        // Entry 5 in slot 2 gives 5 * 2 + 1 = 11; the slot must be 1 or 2 or ids from neighbouring
        // entries overlap.
        return entryId * PairSlots.values().length + (slot - 1);
    }

    // Recovers the entry id from an id made by encode.
    public static long decode(final long tripleEntryId, final int slot) {
        // Decoding 11 with slot 2 gives (11 - 1) / 2 = 5.
        return (tripleEntryId - (slot - 1)) / PairSlots.values().length;
    }
}
