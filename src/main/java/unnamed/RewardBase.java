/*
 * Abstract base with a public id and name, for reward types to extend.
 */
package unnamed;

public abstract class RewardBase {

    public long id;
    public String name;
}
