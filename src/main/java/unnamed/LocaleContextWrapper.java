/*
 * Builds a context whose resources use a chosen locale. wrap sets the locale on the source
 * context's configuration, creates a configuration context from it and wraps that. On API 24 and
 * later it also sets the locale list and the process-wide default list.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

/**
 * Wrap a context to change its locale.
 */
public final class LocaleContextWrapper extends ContextWrapper {

    public static ContextWrapper wrap(Context context, Locale newLocale) {
        Context newContext;
        // This is the configuration object held by the source context's resources; setLocale below
        // changes it in place.
        final Configuration res = context.getResources().getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            res.setLocale(newLocale);
            final LocaleList localeList = new LocaleList(newLocale);
            // Changes the default locale list for the whole process, not just for the returned
            // context.
            LocaleList.setDefault(localeList);
            res.setLocales(localeList);
            newContext = context.createConfigurationContext(res);
        } else {
            res.setLocale(newLocale);
            newContext = context.createConfigurationContext(res);
        }
        return new ContextWrapper(newContext);
    }

    /**
     * The wrapper has a null base; callers are expected to use the static wrap method.
     */
    protected LocaleContextWrapper() {
        super(null);
    }
}
