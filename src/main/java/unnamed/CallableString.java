/*
 * Lazy value whose string comes from a Callable. The Callable is called again on every getValue,
 * and nothing is cached here.
 */
package unnamed;

import java.util.concurrent.Callable;

final class CallableString extends LazyValue
{

    private final Callable<String> callable;

    private CallableString(Callable<String> callable1)
    {
        super(false, null, null);
        callable = callable1;
    }

    @Override
    final String getValue()
    {
        String s;
        try
        {
            s = callable.call();
        }
        catch(Exception exception)
        {
            // Any exception, checked or unchecked, is rethrown wrapped in a RuntimeException.
            throw new RuntimeException(exception);
        }
        return s;
    }

    /**
     * The byte argument is ignored; this only delegates to the private constructor.
     */
    CallableString(Callable callable1, byte byte0)
    {
        this(callable1);
    }
}
