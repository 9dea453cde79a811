/*
 * Holds two bounded pools and a 32-slot Node array; the constructor only sets them up, and nothing
 * here reads them.
 */
package unnamed;

public final class Solver {
    Pools.Pool<LinearRow> activityFactories;
    Pools.Pool<Node> fragmentFactories;
    Node[] viewFactories;

    public Solver() {
        activityFactories = new Pools.BoundedPool<>();
        fragmentFactories = new Pools.BoundedPool<>();
        viewFactories = new Node[32];
    }
}
