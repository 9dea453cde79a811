package unnamed;

import java.util.HashSet;

public class UserSettings {
    /**
     * Holds the set of channel identifiers that are hidden. Duplicates collapse.
     */
    @ApiField(value = "hiddenChannels") @Persisted public HashSet<String> hiddenChannels;
}
