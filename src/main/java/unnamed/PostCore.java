/*
 * Subtype of CoreEntity that declares no members of its own.
 */
package unnamed;

public interface PostCore extends CoreEntity {
}
