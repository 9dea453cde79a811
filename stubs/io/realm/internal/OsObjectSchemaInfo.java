// Stand-in for Realm Java's io.realm.internal.OsObjectSchemaInfo: one class's persisted and computed
// properties; a property's column index is its position. nativePtr is a handle for the static
// native* calls.
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OsObjectSchemaInfo {

    private static final Map<Long, OsObjectSchemaInfo> HANDLES = new ConcurrentHashMap<>();

    public final long nativePtr;
    private final String className;
    private final List<String> properties;

    private OsObjectSchemaInfo(String className, List<String> properties) {
        this.className = className;
        this.properties = properties;
        // Here nativePtr is a map key counted from 1, not a native pointer.
        nativePtr = HANDLES.size() + 1L;
        HANDLES.put(nativePtr, this);
    }

    public String getClassName() {
        return className;
    }

    /** The highest column index of the class the handle names. */
    public static long nativeGetMaxColumnIndex(long nativePtr) {
        return HANDLES.get(nativePtr).properties.size() - 1;
    }

    long getColumnIndex(String name) {
        long index = properties.indexOf(name);
        if (index < 0) {
            throw new IllegalArgumentException("No property '" + name + "' in class " + className);
        }
        return index;
    }

    public static class Builder {
        private final String className;
        private final List<String> properties = new ArrayList<>();

        public Builder(String className, int persistedPropertyCapacity, int computedPropertyCapacity) {
            this.className = className;
        }

        /**
         * The type and the key, indexed and required flags are ignored, unlike Realm, which stores
         * them; the property only takes the next index.
         */
        public Builder addPersistedProperty(String name, RealmFieldType type, boolean isPrimaryKey, boolean isIndexed, boolean isRequired) {
            properties.add(name);
            return this;
        }

        public Builder addPersistedLinkProperty(String name, RealmFieldType type, String linkedClassName) {
            properties.add(name);
            return this;
        }

        public Builder addComputedLinkProperty(String name, String targetClassName, String targetFieldName) {
            properties.add(name);
            return this;
        }

        public OsObjectSchemaInfo build() {
            return new OsObjectSchemaInfo(className, new ArrayList<>(properties));
        }
    }
}
