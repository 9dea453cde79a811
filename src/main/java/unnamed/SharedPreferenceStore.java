/*
 * Implements PreferenceStore2 on a private SharedPreferences file named common. Writes go through
 * an editor committed with apply, which updates memory at once and persists in the background.
 * Reads return fixed defaults for missing keys, except getRequiredLong.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class SharedPreferenceStore implements PreferenceStore2{
    private final SharedPreferences preferences;

    public SharedPreferenceStore(Context context){
        preferences=context.getSharedPreferences("common",Context.MODE_PRIVATE);
    }

    @Override
    public final boolean contains(String key){
        return preferences.contains(key);
    }

    @Override
    public final void put(String key, Object value){
        final SharedPreferences.Editor editor=preferences.edit();
        // Only String, Integer, Long, Float and Boolean are stored; anything else, null included,
        // throws before any write is applied.
        if(value instanceof String){
            editor.putString(key, (String) value);
        }else if(value instanceof Integer){
            editor.putInt(key, (Integer) value);
        }else if(value instanceof Long){
            editor.putLong(key, (Long) value);
        }else if(value instanceof Float){
            editor.putFloat(key, (Float) value);
        }else if(value instanceof Boolean){
            editor.putBoolean(key,(Boolean)value);
        }else{
            throw new IllegalArgumentException("Not supported value type");
        }
        editor.apply();
    }

    @Override
    public final boolean getBoolean(String key){
        return preferences.getBoolean(key,false);
    }

    @Override
    public final long getLong(String key){
        // A value stored through put as an Integer becomes an int entry, and SharedPreferences
        // throws ClassCastException when it is read as a long.
        return preferences.getLong(key, 0);
    }

    @Override
    public final long getRequiredLong(String key){
        // Checks presence first, so a missing key fails instead of reading as 0.
        if(!preferences.contains(key)){
            throw  new RuntimeException("No value found");
        }
        return preferences.getLong(key, 0);
    }

    @Override
    public final String getString(String key){
        return preferences.getString(key, null);
    }

    @Override
    public final void remove(String key){
        final SharedPreferences.Editor editor=preferences.edit();
        editor.remove(key);
        editor.apply();
    }
}
