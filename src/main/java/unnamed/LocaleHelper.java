/*
 * Sets the JVM default locale first and then the given context's resources, both to one locale.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Puts the app's resources and the default locale on one language.
 */
public final class LocaleHelper {
    private LocaleHelper() {
    }

    public static void setLocale(Context context, Locale locale) {
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        // The copy leaves the live configuration untouched until updateConfiguration applies the
        // whole copy at once.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
