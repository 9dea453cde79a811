/*
 * Builds key names as a fixed prefix, KEY_, the upper-cased group, a dot and the upper-cased key.
 */
package unnamed;

public final class KeyUtils {
    public static String buildKeyName(String group, String key){
        return String.format("%s%s.%s","dk.torvador.shareatisstri.".concat("KEY_"),group.toUpperCase(),key.toUpperCase());
    }
}
