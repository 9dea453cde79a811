/*
 * Stores three action flags (update, delete and report) read from JSON and kept in Realm. The
 * setters and the fluent delete, update and report methods all write through the realmSet$
 * accessors, and the getters read through realmGet$, so a Realm proxy can redirect them. A flag
 * that is never set stays false.
 */
package unnamed;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Permissions extends RealmObject implements PermissionsRealmProxyInterface {
    @SerializedName("update")
    @Expose
    private boolean update;

    @SerializedName("delete")
    @Expose
    private boolean delete;

    @SerializedName("report")
    @Expose
    private boolean report;

    /**
     * Only a proxy instance gets its object context injected; a plain instance reads and writes
     * its own fields.
     */
    public Permissions() {
        super();
        // Proxy subclasses need their object context set up on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public boolean isDelete() {
        return realmGet$delete();
    }

    public void setDelete(boolean delete) {
        realmSet$delete(delete);
    }

    public boolean isUpdate() {
        return realmGet$update();
    }

    public void setUpdate(boolean update) {
        realmSet$update(update);
    }

    public boolean isReport() {
        return realmGet$report();
    }

    public void setReport(boolean report) {
        realmSet$report(report);
    }

    /**
     * Returns this for chaining. For example, new Permissions().update(true).report(true) leaves
     * delete false and sets the other two true.
     */
    public Permissions delete(boolean delete) {
        realmSet$delete(delete);
        return this;
    }

    public Permissions update(boolean update) {
        realmSet$update(update);
        return this;
    }

    public Permissions report(boolean report) {
        realmSet$report(report);
        return this;
    }

    @Override
    public boolean realmGet$delete() {
        return delete;
    }

    @Override
    public boolean realmGet$report() {
        return report;
    }

    @Override
    public boolean realmGet$update() {
        return update;
    }

    public void realmSet$delete(boolean value) {
        delete = value;
    }

    public void realmSet$report(boolean value) {
        report = value;
    }

    public void realmSet$update(boolean value) {
        update = value;
    }
}
