/*
 * Checks when LocaleUtils asks for a locale change, with the default locale pinned to English and
 * restored afterwards.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LocaleRulesTest {

    @Test
    public void onlyAnotherKnownLanguageAsksForALocaleUpdate() {
        Locale saved = Locale.getDefault();
        Locale.setDefault(Locale.ENGLISH);
        try {
            assertFalse(LocaleUtils.needsLocaleUpdate("en"));
            // The undetermined tag "und" asks for no update, just like the current language does;
            // another language such as "da" does ask.
            assertFalse(LocaleUtils.needsLocaleUpdate("und"));
            assertTrue(LocaleUtils.needsLocaleUpdate("da"));
        } finally {
            Locale.setDefault(saved);
        }
    }
}
