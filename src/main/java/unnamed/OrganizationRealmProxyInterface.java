/*
 * Declares the read accessors for the eight Organization columns, which copyOrUpdate casts source
 * objects to.
 */
package unnamed;

public interface OrganizationRealmProxyInterface {
  public long realmGet$id();
  public String realmGet$name();
  public String realmGet$path();
  public String realmGet$label();
  public long realmGet$usersNumber();
  public String realmGet$status();
  public long realmGet$createdAt();
  public long realmGet$updatedAt();
}
