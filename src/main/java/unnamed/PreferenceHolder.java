/*
 * Pairs a preference store with its editor so both can be passed around as one value; it performs
 * no reads or writes itself.
 */
package unnamed;

import android.annotation.SuppressLint;

@SuppressLint("CommitPrefEdits")
final class PreferenceHolder
{
	final PreferenceStore3 preferenceStore;
	final PreferenceEditor preferenceEditor;

	public PreferenceHolder(PreferenceStore3 preferenceStore, PreferenceEditor preferenceEditor)
    {
        this.preferenceStore = preferenceStore;
        this.preferenceEditor = preferenceEditor;
    }
}
