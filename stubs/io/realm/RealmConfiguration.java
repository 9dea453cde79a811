// Stand-in for Realm Java's io.realm.RealmConfiguration: the in-memory store keeps no file, so the
// configuration only names it.
package io.realm;

public class RealmConfiguration {

    private final String name;
    private final boolean deleteRealmIfMigrationNeeded;

    RealmConfiguration(String name, boolean deleteRealmIfMigrationNeeded) {
        this.name = name;
        this.deleteRealmIfMigrationNeeded = deleteRealmIfMigrationNeeded;
    }

    /**
     * This gives the bare name, where the library gives the full path of the Realm file.
     */
    public String getPath() {
        return name;
    }

    public boolean shouldDeleteRealmIfMigrationNeeded() {
        return deleteRealmIfMigrationNeeded;
    }

    public static class Builder {
        private boolean deleteRealmIfMigrationNeeded;

        public Builder deleteRealmIfMigrationNeeded() {
            deleteRealmIfMigrationNeeded = true;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration("default.realm", deleteRealmIfMigrationNeeded);
        }
    }
}
