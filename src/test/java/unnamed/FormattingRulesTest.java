/*
 * Checks small helpers: key names built from parts, digit grouping with spaces, and a string
 * resource read through the application.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import dk.torvador.app.R;

@RunWith(RobolectricTestRunner.class)
public class FormattingRulesTest {

    @Test
    public void keyNamesArePrefixedWithThePackageAndUppercased() {
        // The parts "push" and "token" come out uppercased and joined by a dot after the fixed
        // prefix and "KEY_".
        assertEquals("dk.torvador.shareatisstri.KEY_PUSH.TOKEN", KeyUtils.buildKeyName("push", "token"));
    }

    @Test
    public void largeNumbersAreGroupedWithSpaces() {
        Locale saved = Locale.getDefault();
        // The default locale is pinned to US so the result does not depend on the machine, and it
        // is restored in finally so later tests are unaffected.
        Locale.setDefault(Locale.US);
        try {
            assertEquals("1 234 567", NumberFormatUtils.formatWithSpaces(1234567));
            // Numbers below a thousand get no separator.
            assertEquals("999", NumberFormatUtils.formatWithSpaces(999));
        } finally {
            Locale.setDefault(saved);
        }
    }

    @Test
    public void linkedResourcesResolveUnderTheHost() {
        assertEquals("Share", RuntimeEnvironment.getApplication().getString(R.string.app_name));
    }
}
