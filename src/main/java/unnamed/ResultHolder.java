/*
 * Empty marker interface typed by a Result; it declares no methods.
 */
package unnamed;

public interface ResultHolder<R extends Result> {

}
