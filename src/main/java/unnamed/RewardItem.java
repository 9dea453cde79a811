package unnamed;

/**
 * An item given to a user as a reward.
 */
public interface RewardItem {
    /**
     * Gets the amount of reward for this item.
     */
    int getAmount();

    /**
     * Gets the type of the reward.
     */
    String getType();
}
