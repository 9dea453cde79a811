/*
 * Exception holding one connection result per API key. Its message says whether any queried API
 * succeeded, then lists each API name with its result.
 */
package unnamed;

import androidx.collection.ArrayMap;
import com.google.android.gms.common.ConnectionResult;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class UnavailableApisException extends Exception {
    private final ArrayMap<ApiKey<?>, ConnectionResult> results;

    public UnavailableApisException(ArrayMap<ApiKey<?>, ConnectionResult> results) {
        this.results = results;
    }

    @Override
    public final String getMessage() {
        List<String> entries = new ArrayList<>();
        // Stays true unless some result succeeds. An empty map therefore reads as none available,
        // with nothing listed after the prefix.
        boolean noneAvailable = true;
        for (ApiKey<?> key : this.results.keySet()) {
            ConnectionResult result = this.results.get(key);
            if (result.isSuccess()) {
                noneAvailable = false;
            }

            String name = key.api.name;
            String resultText = String.valueOf(result);
            StringBuilder entry = new StringBuilder(2 + String.valueOf(name).length() + String.valueOf(resultText).length());
            entry.append(name);
            entry.append(": ");
            entry.append(resultText);
            entries.add(entry.toString());
        }

        StringBuilder builder = new StringBuilder();
        if (noneAvailable) {
            builder.append("None of the queried APIs are available. ");
        } else {
            builder.append("Some of the queried APIs are unavailable. ");
        }

        // For keys a (success) and b (failure), the message is "Some of the queried APIs are
        // unavailable. a: <result>; b: <result>".
        builder.append(TextUtils.join("; ", entries));
        return builder.toString();
    }
}
