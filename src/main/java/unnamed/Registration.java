/*
 * Registration state: a value holder, a completion flag and the features it requires.
 */
package unnamed;

public abstract class Registration<A extends Api.ApiClient, L> {
    ValueHolder<L> holder;
    boolean completed;
    Feature[] features;
}
