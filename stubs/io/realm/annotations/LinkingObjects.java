// Stand-in for Realm Java's io.realm.annotations.LinkingObjects: a list field that the store fills
// with the objects whose named link field points at the owner (a backlink).
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface LinkingObjects {
    String value();
}
