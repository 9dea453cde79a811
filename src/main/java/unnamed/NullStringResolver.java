/*
 * Singleton StringResolver2 returning null for every lookup; the private constructor keeps
 * INSTANCE the only instance.
 */
package unnamed;

final class NullStringResolver implements StringResolver2 {
    static final StringResolver2 INSTANCE = new NullStringResolver();

    @Override
    public final String resolve(String stringName, String string) {
        return null;
    }

    private NullStringResolver() {
    }
}
