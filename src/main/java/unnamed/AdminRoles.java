/*
 * Holds three unmodifiable sets of user roles, each containing the same three admin roles:
 * SITE_ADMIN, SUPER_ADMIN and CLIENT_ADMIN.
 */
package unnamed;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class AdminRoles {
    /**
     * An anonymous HashSet subclass adds the roles in its instance initializer, and the wrapper
     * makes any add or remove throw UnsupportedOperationException.
     */
    public static final Set<User2.UserRole> ADMIN_ROLES=Collections.unmodifiableSet(new HashSet<User2.UserRole>(){
        {
            add(User2.UserRole.SITE_ADMIN);
            add(User2.UserRole.SUPER_ADMIN);
            add(User2.UserRole.CLIENT_ADMIN);
        }
    });

    public static final Set<User2.UserRole> ADMIN_ROLE_SET=Collections.unmodifiableSet(new HashSet<User2.UserRole>(){
        {
            add(User2.UserRole.SITE_ADMIN);
            add(User2.UserRole.SUPER_ADMIN);
            add(User2.UserRole.CLIENT_ADMIN);
        }
    });

    public static final Set<User2.UserRole> ADMIN_ROLE_GROUP=Collections.unmodifiableSet(new HashSet<User2.UserRole>(){
        {
            add(User2.UserRole.SITE_ADMIN);
            add(User2.UserRole.SUPER_ADMIN);
            add(User2.UserRole.CLIENT_ADMIN);
        }
    });
}
