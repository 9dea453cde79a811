/*
 * Reports whether the default locale's language differs from a requested language code, treating
 * und as no request.
 */
package unnamed;

import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.core.os.ConfigurationCompat;

import java.util.Locale;

public final class LocaleUtils {
    public static boolean needsLocaleUpdate(String languageCode){
        final Resources appResources=Resources.getSystem();
        final Configuration appConfiguration=appResources.getConfiguration();
        ConfigurationCompat.getLocales(appConfiguration);
        final String currentLanguage= Locale.getDefault().getLanguage();
        return isLanguageMismatch(currentLanguage,languageCode);
    }

    private static  boolean isLanguageMismatch(String currentLanguage,String intendedLanguage){
        // Example: default en with da gives true, da with da gives false, and und always gives
        // false.
        return !intendedLanguage.equals("und")&&!currentLanguage.equals(intendedLanguage);
    }
}
