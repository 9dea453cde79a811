package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Stand-in for an internal class of the Google Mobile Ads SDK (an ad service; the served ads-lite
 * uses this obfuscated name for something else): the marker annotation of the SDK classes.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface zzadh {
}
