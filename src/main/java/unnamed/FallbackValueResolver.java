/*
 * Looks up a string for a key through CommonUtils.resolveString and returns the supplied default
 * when that lookup yields null or an empty string.
 */
package unnamed;

import android.content.Context;

final class FallbackValueResolver {
	private final Context context;
	final AppRequestData valueStore;
	
	/**
	 * For example, a lookup result of "" with default "x" gives "x", while a result of "a" gives
	 * "a".
	 */
	final String resolveOrDefault(String key, String defaultVal) {
		String fromData = CommonUtils.resolveString(context, key);
        return selectNonEmpty(fromData, defaultVal);
    }

    public FallbackValueResolver(Context context, AppRequestData stuff)
    {
        this.context = context;
        this.valueStore = stuff;
    }
    
    private static String selectNonEmpty(String primary, String secondary)
    {
        if(!isEmpty(primary))
        {
            return primary;
        }
        return secondary;
    }

    private static boolean isEmpty(String str)
    {
        if(str != null && str.length() != 0)
        {
        	return false;
        }
        return true;
    }
}
