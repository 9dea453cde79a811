/*
 * Validates, cleans and converts the names and values of analytics events, event parameters and
 * user properties, and holds assorted helpers for ids, referrers, signatures and services. Event
 * parameters usually pass through sanitizeEventParams, which removes bad keys and values and
 * records the first problem in the "_err", "_ev" and "_el" keys. copyValidParams then normalizes
 * the survivors into Long, Double or String and copies them with putParamValue. The name checks
 * are shared by event, parameter and user property validation and log each failure through
 * getNetwork(). nextId hands out ids from a sequence that onInitialize seeds with a random value.
 */
package unnamed;

import com.google.android.gms.common.internal.Preconditions;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.gms.measurement.AppMeasurement;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicLong;

import javax.security.auth.x500.X500Principal;

/**
 * Instance methods log through the host's network loggers and read host state, so they need a
 * constructed host; the static helpers are pure apart from the Android and security APIs they
 * call.
 */
public final class AnalyticsUtils extends OneShotInitializer {
    /**
     * Checked with startsWith by isNotReservedName, so any name beginning with one of these
     * strings, such as "ga_x", is refused before the explicit reserved list is consulted.
     */
    private static final String[] RESERVED_PREFIXES = new String[]{"firebase_", "google_", "ga_"};

    /**
     * Zero means "not seeded"; nextId switches to its time-seeded fallback while the value stays
     * zero.
     */
    private final AtomicLong sequence = new AtomicLong(0L);
    /**
     * Bumped on each fallback id so that two fallback ids drawn from the same seed still differ.
     */
    private int counter;
    /**
     * Built lazily by getSecureRandom on first use.
     */
    private SecureRandom secureRandom;
    Integer cachedInteger = null;

    AnalyticsUtils(AnalyticsContext host) {
        super(host);
    }

    @Override
    protected final void onInitialize() {
        // Runs before seeding, as the other members that use host state do.
        flush();

        SecureRandom secureRandom = new SecureRandom();
        long val = secureRandom.nextLong();

        // A zero draw is retried once, because zero in the sequence means unseeded; if the retry
        // is also zero the value is stored anyway and nextId keeps using its fallback.
        if (val == 0L) {
            val = secureRandom.nextLong();
            if (val == 0L) {
                getNetwork().warning.log("Utils falling back to Random for random id");
            }
        }
        sequence.set(val);
    }

    @Override
    protected final boolean canInitialize() {
        // Initialization has no preconditions here, so it is always allowed.
        return true;
    }

    /**
     * Returns null for a null URI, a URI that is not hierarchical, or one with none of
     * utm_campaign, utm_source, utm_medium or gclid. Example: "?utm_source=x&utm_term=y" gives
     * {source: x, term: y}, while "?utm_term=y" alone gives null.
     */
    final Bundle referrerUriToBundle(Uri uri) {
        if (uri == null) {
            return null;
        } else {
            String tag6 = null;
            String tag8 = null;
            String tag4 = null;
            String tag2 = null;
            String tag = null;

            try {
                // For an opaque URI the four tags stay null, so the method returns null without
                // reading any query.
                if (uri.isHierarchical()) {
                    tag2 = uri.getQueryParameter("utm_campaign");
                    tag4 = uri.getQueryParameter("utm_source");
                    tag6 = uri.getQueryParameter("utm_medium");
                    tag = uri.getQueryParameter("gclid");
                }
            } catch (UnsupportedOperationException e) {
                getNetwork().warning.log("Install referrer url isn\'t a hierarchical URI", e);
                return null;
            }

            // The extra parameters below are read only when one of the four main tags is present.
            // That also guarantees the URI is hierarchical, which is why their getQueryParameter
            // calls need no try block.
            if (!(TextUtils.isEmpty(tag2)
                    && TextUtils.isEmpty(tag4)
                    && TextUtils.isEmpty(tag6)
                    && TextUtils.isEmpty(tag))) {

                Bundle bundle = new Bundle();
                if (!TextUtils.isEmpty(tag2)) {
                    bundle.putString("campaign", tag2);
                }

                if (!TextUtils.isEmpty(tag4)) {
                    bundle.putString("source", tag4);
                }

                if (!TextUtils.isEmpty(tag6)) {
                    bundle.putString("medium", tag6);
                }

                if (!TextUtils.isEmpty(tag)) {
                    bundle.putString("gclid", tag);
                }

                tag8 = uri.getQueryParameter("utm_term");
                if (!TextUtils.isEmpty(tag8)) {
                    bundle.putString("term", tag8);
                }

                tag8 = uri.getQueryParameter("utm_content");
                if (!TextUtils.isEmpty(tag8)) {
                    bundle.putString("content", tag8);
                }

                tag8 = uri.getQueryParameter("aclid");
                if (!TextUtils.isEmpty(tag8)) {
                    bundle.putString("aclid", tag8);
                }

                tag8 = uri.getQueryParameter("cp1");
                if (!TextUtils.isEmpty(tag8)) {
                    bundle.putString("cp1", tag8);
                }

                tag8 = uri.getQueryParameter("anid");
                if (!TextUtils.isEmpty(tag8)) {
                    bundle.putString("anid", tag8);
                }

                return bundle;
            } else {
                return null;
            }
        }
    }


    /**
     * Event names must start with a letter and continue with letters, digits or underscores,
     * checked code point by code point so surrogate pairs count as one character. Example: "a_b1"
     * passes, "9abc" and "_abc" fail. The first argument is only a label for the log message.
     */
    public final boolean isValidName(String name, String evName) {
        if (evName == null) {
            getNetwork().error.log("Name is required and can\'t be null. Type", name);
            return false;
        }

        if ( evName.length() == 0 ){
            getNetwork().error.log("Name is required and can\'t be empty. Type", name);
            return false;
        }

        int strLen = evName.length();
        int codePoint = evName.codePointAt(0);

        if (!Character.isLetter(codePoint)) {
            getNetwork().error.log("Name must start with a letter. Type, name", name, evName);
            return false;
        }

        int charCount = Character.charCount(codePoint);

        // charCount is a char index advanced by each code point's width, so it stays aligned on
        // code point boundaries.
        while(charCount < strLen){
            codePoint = evName.codePointAt(charCount);
            if (codePoint != 95 && !Character.isLetterOrDigit(codePoint)) {
                getNetwork().error.log("Name must consist of letters, digits or _ (underscores). " +
                                "Type, name", name, evName);
                return false;
            }
            charCount += Character.charCount(codePoint);
        }

        return true;
    }

    /**
     * Same as isValidName except that a leading underscore is also accepted, so private names such
     * as "_o" pass. Example: "_ab" passes here but fails isValidName.
     */
    private final boolean isValidParamName(String name, String param) {
        int strLen;
        if (param == null) {
            getNetwork().error.log("Name is required and can\'t be null. Type", name);
            return false;
        }

        if ( param.length() == 0 ) {
            getNetwork().error.log("Name is required and can\'t be empty. Type", name);
            return false;
        }

        strLen = param.length();
        int codePoint = param.codePointAt(0);
        if (!Character.isLetter(codePoint) && codePoint != 95) {
            getNetwork().error.log("Name must start with a letter or _ (underscore). Type, " +
                    "name", name, param);
            return false;
        } else {
            int charCount = Character.charCount(codePoint);

            while(true) {
                while(charCount < strLen) {
                    codePoint = param.codePointAt(charCount);
                    if (codePoint == 95 || Character.isLetterOrDigit(codePoint)) {
                        charCount += Character.charCount(codePoint);
                    } else {
                        getNetwork().error.log("Name must consist of letters, digits or _ " +
                                "(underscores). Type, name", name, param);
                        return false;
                    }
                }
                return true;
            }
        }
    }

    /**
     * Prefixes are checked before the explicit list, so "firebase_x" is refused even when
     * reservedNames is null. Matching against the list is exact and case-sensitive through
     * safeEquals.
     */
    public final boolean isNotReservedName(String name, String[] reservedNames, String name2) {

        if (name2 == null) {
            getNetwork().error.log("Name is required and can\'t be null. Type", name);
            return false;
        }

        Preconditions.checkNotNull(name2);

        String[] resPrefixes = RESERVED_PREFIXES;
        int intRes = resPrefixes.length;

        int i = 0;
        boolean hasReservedPrefix = false;

        while(true) {
            if (i >= intRes) {
                break;
            }

            if (name2.startsWith(resPrefixes[i])) {
                hasReservedPrefix = true;
                break;
            }
            ++i;
        }

        if (hasReservedPrefix) {
            getNetwork().error.log("Name starts with reserved prefix. Type, name",
                    name, name2);
            return false;
        }

        if (reservedNames == null) {
            return true;
        }

        boolean isReserved = false;
        Preconditions.checkNotNull(reservedNames);
        int sLen = reservedNames.length;

        for(i = 0; i < sLen; ++i) {
            if (safeEquals(name2, reservedNames[i])) {
                isReserved = true;
                break;
            }
        }

        if (isReserved) {
            getNetwork().error.log("Name is reserved. Type, name", name, name2);
            return false;
        }

        return true;
    }

    /**
     * Length is counted in code points, not chars. Example: with maxLen 40, a 41-letter name
     * fails, but a name of 40 emoji passes even though its String.length() is 80.
     */
    public final boolean isWithinLength(String name, int maxLen, String name2) {
        if (name2 == null) {
            getNetwork().error.log("Name is required and can\'t be null. Type", name);
            return false;
        }

        if (name2.codePointCount(0, name2.length()) > maxLen) {
            getNetwork().error.log("Name is too long. Type, maximum supported length, name"
                    , name, maxLen, name2);
            return false;
        }

        return true;
    }

    /**
     * Numbers and Booleans are always valid and null counts as valid. Text is valid up to maxLen
     * code points. When recurse is true, a Bundle, or a Parcelable[] or ArrayList whose elements
     * are all Bundles, is valid. Anything else fails.
     */
    private final boolean isValidParamValue(String name, String param, int maxLen, Object value,
                                            boolean recurse) {
        if (value == null) {
            return true;
        }

        if (!(value instanceof Long) && !(value instanceof Float) && !(value instanceof Integer)
                && !(value instanceof Byte) && !(value instanceof Short) && !(value instanceof Boolean)
                && !(value instanceof Double)) {
            if (!(value instanceof String) && !(value instanceof Character)
                    && !(value instanceof CharSequence)) {

                // Nested bundles are accepted as they are; their contents are not checked here.
                if (value instanceof Bundle && recurse) {
                    return true;
                }

                int len;
                if (value instanceof Parcelable[] && recurse) {
                    Parcelable[] parcelables = (Parcelable[]) value;
                    len = parcelables.length;

                    for (int i = 0; i < len; ++i) {
                        Parcelable pc = parcelables[i];
                        if (!(pc instanceof Bundle)) {
                            getNetwork().warning.log("All Parcelable[] elements must be of " +
                                    "type Bundle. Value type, name", pc.getClass(), param);
                            return false;
                        }
                    }
                    return true;
                }

                if (value instanceof ArrayList && recurse) {
                    ArrayList list = (ArrayList) value;
                    len = list.size();

                    for (int i = 0; i < len; ++i) {
                        Object element = list.get(i);
                        if (!(element instanceof Bundle)) {
                            getNetwork().warning.log("All ArrayList elements must be of type" +
                                    " Bundle. Value type, name", element.getClass(), param);
                            return false;
                        }
                    }

                    return true;
                } else {
                    return false;
                }

            } else {
                // Character and other CharSequence values are measured through their string form,
                // like String.
                String stringValue = String.valueOf(value);
                if (stringValue.codePointCount(0, stringValue.length()) > maxLen) {
                    getNetwork().warning.log("Value is too long; discarded. Value kind, name," +
                            " value length", name, param, stringValue.length());
                    return false;
                }

                return true;
            }
        } else {
            return true;
        }
    }

    /**
     * Accepts either "1:<digits>:android:<lowercase hex>" or any id beginning "ca-app-pub-".
     * Example: "1:123:android:ab12" passes, while "1:123:ios:ab12" and uppercase hex fail.
     */
    final boolean isValidGoogleAppId(String appId) {
        if (TextUtils.isEmpty(appId)) {
            getNetwork().error.log("Missing google_app_id. Firebase Analytics disabled. See " +
                    "https://goo.gl/NAOOOI");
            return false;
        } else {
            Preconditions.checkNotNull(appId);
            if (!appId.matches("^(1:\\d+:android:[a-f0-9]+|ca-app-pub-.*)$")) {
                getNetwork().error.log("Invalid google_app_id. Firebase Analytics disabled." +
                        " See https://goo.gl/NAOOOI. provided id", appId);
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Returns a copy of params without bad keys, or null when params is null. The loop reads keys
     * and values from the untouched original while removing from the copy, so removals never
     * disturb the iteration. The first error code found goes into "_err"; later errors still
     * remove their keys but leave "_err" alone.
     */
    final Bundle sanitizeEventParams(String origin, String eventName, Bundle params, List<String> allowedKeys,
                                     boolean checkNames, boolean allowArrays) {
        Bundle result;
        if (params != null) {
            result = new Bundle(params);
            int paramCount = 0;
            for (String key : params.keySet()) {
                int nameError;
                // Keys in allowedKeys skip all name checks; buildEvent uses this to let "_o"
                // through.
                if (allowedKeys == null || !allowedKeys.contains(key)) {
                    // Starts at 14 so that, if the second isNotReservedName call below fails, the
                    // key is rejected with 14 without an explicit assignment.
                    nameError = 14;
                    int strictError;
                    // With checkNames the stricter isValidName runs first, which refuses a leading
                    // underscore with 3. Example: "firebase_x" passes the character check, fails
                    // the prefix check and gets 14.
                    if (checkNames) {
                        if (this.isValidName("event param", key)) {
                            if (!this.isNotReservedName("event param", null, key)) {
                                strictError = 14;
                            } else if (this.isWithinLength("event param", 40, key)) {
                                strictError = 0;
                            } else {
                                strictError = 3;
                            }
                        } else {
                            strictError = 3;
                        }
                    } else {
                        strictError = 0;
                    }

                    // Keys that pass the strict checks, or all keys when checkNames is false, then
                    // get the looser underscore-tolerant check. Example: "1abc" with checkNames
                    // false fails isValidParamName and gets 3.
                    if (strictError == 0) {
                        if (this.isValidParamName("event param", key)) {
                            if (this.isNotReservedName("event param", null, key)) {
                                if (this.isWithinLength("event param", 40, key)) {
                                    nameError = 0;
                                } else {
                                    nameError = 3;
                                }
                            }
                        } else {
                            nameError = 3;
                        }
                    } else {
                        nameError = strictError;
                    }
                } else {
                    nameError = 0;
                }

                if (nameError != 0) {
                    if (this.setErrorCode(result, nameError)) {
                        result.putString("_ev", this.truncate(key, 40, true));
                        if (nameError == 3) {
                            // Only for error 3 is the offending key's own length stored under
                            // "_el".
                            this.putElementLength(result, key);
                        }
                    }
                    result.remove(key);
                    continue;
                }

                Object value = params.get(key);
                this.flush();
                int valueError = 0;
                boolean arrayTooLong = false;
                // Arrays are only sized when allowed; otherwise isValidParamValue below refuses
                // them with error 4.
                if (allowArrays) {
                    int length = -1;
                    if (value instanceof Parcelable[]) {
                        length = ((Parcelable[]) value).length;
                    } else if (value instanceof ArrayList) {
                        length = ((ArrayList) value).size();
                    }
                    if (length > 1000) {
                        this.getNetwork().warning.log("Parameter array is too long; discarded. Value kind, name, array length",
                                "param", key, length);
                        arrayTooLong = true;
                    }
                }

                if (arrayTooLong) {
                    valueError = 17;
                } else {
                    int maxLength;
                    // Precedence is (allowed && private event) || private key, so a private key
                    // alone is enough for the 256 limit. Example: key "_x" gets 256, while key
                    // "price" on event "buy" gets 100.
                    if (this.getState().isAllowed(origin, ConfigKeys.SAFE_PARAMS) && isPrivateName(eventName)
                            || isPrivateName(key)) {
                        maxLength = 256;
                    } else {
                        maxLength = 100;
                    }

                    if (!this.isValidParamValue("param", key, maxLength, value, allowArrays)) {
                        valueError = 4;
                    }
                }

                // A bad "_ev" value is left in place, because "_ev" is where these errors record
                // the offending key.
                if (valueError != 0 && !"_ev".equals(key)) {
                    if (this.setErrorCode(result, valueError)) {
                        result.putString("_ev", this.truncate(key, 40, true));
                        // Here "_el" holds the rejected value's length, and only if that value is
                        // text.
                        this.putElementLength(result, params.get(key));
                    }
                    result.remove(key);
                    continue;
                }

                // Only keys counted by isAllowedEventParam use up the limit, and the count
                // advances only for them. The 26th such key and every later one are removed with
                // error 5 and a logged error; private keys are never removed by this check.
                if (isAllowedEventParam(key) && ++paramCount > 25) {
                    String message = (new StringBuilder(48)).append("Event can\'t " +
                            "contain more than 25 params").toString();
                    this.getNetwork().error.log(message, this.getSession()
                                    .formatName(eventName), this.getSession()
                                    .formatBundle(params));
                    this.setErrorCode(result, 5);
                    result.remove(key);
                }
            }
        } else {
            result = null;
        }
        return result;
    }


    /**
     * Only Long, String and Double are stored, which are exactly the types normalizeValue
     * produces. Any other value, including null, is logged at verbose level and skipped when the
     * key is non-null. A null bundle does nothing.
     */
    final void putParamValue(Bundle bundle, String key, Object value) {
        if (bundle != null) {
            if (value instanceof Long) {
                bundle.putLong(key, (Long)value);
            } else if (value instanceof String) {
                bundle.putString(key, String.valueOf(value));
            } else if (value instanceof Double) {
                bundle.putDouble(key, (Double)value);
            } else if (key != null) {
                String typeName = value != null ? value.getClass().getSimpleName() : null;
                this.getNetwork().verbose.log("Not putting event parameter. Invalid value type. name, type", this.getSession().formatParamName(key), typeName);
            }

        }
    }


    final boolean hasPermission(String permission) {
        this.flush();
        if (PackageHelperProvider.get(this.getContext()).checkCallingOrSelfPermission(permission) == 0) {
            return true;
        } else {
            this.getNetwork().info.log("Permission not granted", permission);
            return false;
        }
    }

    /**
     * Always returns a non-null Bundle. A value that normalizes to null is dropped with a warning:
     * an unsupported type such as a nested Bundle or array, or, for names other than "_ev", text
     * over its length limit.
     */
    final Bundle copyValidParams(Bundle source) {
        Bundle copy = new Bundle();
        if (source != null) {
            Iterator keys = source.keySet().iterator();

            while(keys.hasNext()) {
                String key = (String)keys.next();
                Object value = this.normalizeParamValue(key, source.get(key));
                if (value == null) {
                    this.getNetwork().warning.log("Param value can\'t be null", this.getSession().formatParamName(key));
                } else {
                    this.putParamValue(copy, key, value);
                }
            }
        }

        return copy;
    }

    /**
     * Returns null for an empty name and throws IllegalArgumentException after logging for an
     * invalid one. "_o" is stored first and passed as an allowed key, so sanitizeEventParams keeps
     * it without name checks; name checks are off and arrays are refused.
     */
    final EventParcel buildEvent(String origin, String eventName, Bundle params, String eventOrigin, long timestamp) {
        if (TextUtils.isEmpty(eventName)) {
            return null;
        }
        if (validateEventName(eventName) != 0) {
            getNetwork().error.log("Invalid conditional property event name", getSession().formatEventName(eventName));
            throw new IllegalArgumentException();
        }
        Bundle bundle = params != null ? new Bundle(params) : new Bundle();
        bundle.putString("_o", eventOrigin);
        Bundle sanitized = copyValidParams(sanitizeEventParams(origin, eventName, bundle,
                Collections.singletonList("_o"), false, false));
        return new EventParcel(eventName, new EventBundle(sanitized), eventOrigin, timestamp);
    }

    /**
     * Returns the MD5 of the first signing certificate as a long, built from the digest's last
     * eight bytes. Returns -1 when MD5 is unavailable or no signatures are found, and 0 for
     * debug-signed packages, a missing PackageManager or an unknown package.
     */
    final long getSignatureHash(Context context, String packageName) {
        flush();
        Preconditions.checkNotNull(context);
        Preconditions.checkNotEmpty(packageName);
        PackageManager packageManager = context.getPackageManager();
        MessageDigest digest = getMd5Digest();
        long result = -1L;
        if (digest == null) {
            getNetwork().error.log("Could not get MD5 instance");
        } else {
            if (packageManager != null) {
                try {
                    if (!isDebugSigned(context, packageName)) {
                        PackageInfo info = PackageHelperProvider.get(context)
                                .getPackageInfo2(getContext().getPackageName(), 64);
                        if (info.signatures != null && info.signatures.length > 0) {
                            return bytesToLong(digest.digest(info.signatures[0].toByteArray()));
                        }
                        getNetwork().warning.log("Could not get signatures");
                        return result;
                    }
                    return 0L;
                } catch (PackageManager.NameNotFoundException e) {
                    getNetwork().error.log("Package name not found", e);
                }
            }
            // Reached when there is no PackageManager or the package lookup threw, so those cases
            // give 0 rather than -1.
            result = 0L;
        }
        return result;
    }

    // Treats the package as debug-signed unless its certificate can be read and proves otherwise
    private final boolean isDebugSigned(Context context, String packageName) {
        // Compared with the subject of the first certificate only.
        X500Principal debugPrincipal = new X500Principal("CN=Android Debug,O=Android,C=US");
        try {
            PackageInfo info = PackageHelperProvider.get(context).getPackageInfo2(packageName, 64);
            if (info != null && info.signatures != null && info.signatures.length > 0) {
                Signature signature = info.signatures[0];
                return ((X509Certificate) CertificateFactory.getInstance("X.509")
                        .generateCertificate(new ByteArrayInputStream(signature.toByteArray())))
                        .getSubjectX500Principal().equals(debugPrincipal);
            }
        } catch (CertificateException e) {
            getNetwork().error.log("Error obtaining certificate", e);
        } catch (PackageManager.NameNotFoundException e) {
            getNetwork().error.log("Package name not found", e);
        }
        return true;
    }

    /**
     * Length limits for user property values: 2048 for "_ldl", 256 for "_id" and 36 for every
     * other name.
     */
    private static int getUserPropertyMaxLength(String name) {
        if ("_ldl".equals(name)) {
            return 2048;
        }
        if ("_id".equals(name)) {
            return 256;
        }
        return 36;
    }

    /**
     * Tries twice and returns null if MD5 is still unavailable; callers must handle null.
     */
    static MessageDigest getMd5Digest() {
        for (int i = 0; i < 2; i++) {
            try {
                MessageDigest instance = MessageDigest.getInstance("MD5");
                if (instance != null) {
                    return instance;
                }
            } catch (NoSuchAlgorithmException e) {}
        }
        return null;
    }

    // Reads the last (up to) eight bytes as a big-endian number
    static long bytesToLong(byte[] bytes) {
        Preconditions.checkNotNull(bytes);
        int length = bytes.length;
        int shift = 0;
        // Rejects an empty array with IllegalArgumentException rather than returning 0.
        Preconditions.checkArgument(length > 0);
        long result = 0L;
        for (int i = bytes.length - 1; i >= 0 && i >= bytes.length - 8; i--) {
            result += (bytes[i] & 0xffL) << shift;
            shift += 8;
        }
        return result;
    }

    /**
     * Integer, Byte and Short widen to Long, Boolean becomes 1 or 0, and Float becomes Double;
     * Long and Double pass unchanged. Text goes through truncate, so text that is too long and has
     * truncation off becomes null. Example: true gives 1L, and 1.5f gives 1.5.
     */
    private static Object normalizeValue(int maxLength, Object value, boolean truncate) {
        if (value == null) {
            return null;
        }
        if (!(value instanceof Long) && !(value instanceof Double)) {
            if (value instanceof Integer) {
                return (long) ((Integer) value).intValue();
            }
            if (value instanceof Byte) {
                return (long) ((Byte) value).byteValue();
            }
            if (value instanceof Short) {
                return (long) ((Short) value).shortValue();
            }
            if (value instanceof Boolean) {
                return ((Boolean) value).booleanValue() ? 1L : 0L;
            }
            if (value instanceof Float) {
                return ((Float) value).doubleValue();
            }
            if (!(value instanceof String) && !(value instanceof Character) && !(value instanceof CharSequence)) {
                return null;
            }
            return truncate(String.valueOf(value), maxLength, truncate);
        }
        return value;
    }

    /**
     * "_ev" is cut to 256 code points plus "...". Other private names allow 256 and other names
     * 100, and for both, text over the limit becomes null and is later dropped.
     */
    static Object normalizeParamValue(String name, Object value) {
        boolean isErrorName = "_ev".equals(name);
        int maxLength = 256;
        boolean truncate;
        if (isErrorName) {
            truncate = true;
        } else {
            if (!isPrivateName(name)) {
                maxLength = 100;
            }
            truncate = false;
        }
        return normalizeValue(maxLength, value, truncate);
    }

    /**
     * Counts code points and cuts on a code point boundary, so a surrogate pair is never split.
     * Example: "abcdef" with maxLength 3 gives "abc..." with an ellipsis and null without. The
     * ellipsis makes the result three chars longer than maxLength.
     */
    public static String truncate(String value, int maxLength, boolean addEllipsis) {
        if (value.codePointCount(0, value.length()) > maxLength) {
            if (addEllipsis) {
                return String.valueOf(value.substring(0, value.offsetByCodePoints(0, maxLength))).concat("...");
            }
            value = null;
        }
        return value;
    }

    /**
     * Looks up name in names and returns the entry at the same index in mappedNames, or null if
     * not found. Only the shorter array's length is searched, and a null name matches a null
     * entry.
     */
    public static String mapName(String name, String[] names, String[] mappedNames) {
        Preconditions.checkNotNull(names);
        Preconditions.checkNotNull(mappedNames);
        int min = Math.min(names.length, mappedNames.length);
        for (int i = 0; i < min; i++) {
            if (safeEquals(name, names[i])) {
                return mappedNames[i];
            }
        }
        return null;
    }

    /**
     * Records String.length(), not the code point count, and only for text values.
     */
    private static void putElementLength(Bundle bundle, Object value) {
        Preconditions.checkNotNull(bundle);
        if (value != null && (value instanceof String || value instanceof CharSequence)) {
            bundle.putLong("_el", String.valueOf(value).length());
        }
    }

    /**
     * API level 24 and above expects the job service component; older levels expect the plain
     * service.
     */
    static boolean isMeasurementServiceEnabled(Context context) {
        Preconditions.checkNotNull(context);
        return isServiceEnabled(context,
                Build.VERSION.SDK_INT >= 24 ? "com.google.android.gms.measurement.AppMeasurementJobService"
                : "com.google.android.gms.measurement.AppMeasurementService");
    }

    /**
     * Requires an exact string match with one of three referrers; a missing extra gives null and
     * so false.
     */
    static boolean isGoogleReferrer(Intent intent) {
        String referrer = intent.getStringExtra("android.intent.extra.REFERRER_NAME");
        return "android-app://com.google.android.googlequicksearchbox/https/www.google.com".equals(referrer)
                || "https://www.google.com".equals(referrer)
                || "android-app://com.google.appcrawler".equals(referrer);
    }

    // Only the first error code is kept
    private static boolean setErrorCode(Bundle bundle, int errorCode) {
        if (bundle.getLong("_err") == 0L) {
            bundle.putLong("_err", errorCode);
            return true;
        }
        return false;
    }

    /**
     * Counts toward the parameter limit: any name not starting with "_", plus "_ep". Example:
     * "price" and "_ep" count, "_o" does not. Empty names throw in checkNotEmpty.
     */
    static boolean isAllowedEventParam(String name) {
        Preconditions.checkNotEmpty(name);
        return name.charAt(0) != '_' || name.equals("_ep");
    }

    static byte[] marshallParcelable(Parcelable parcelable) {
        if (parcelable == null) {
            return null;
        }
        // The parcel comes from a pool and is recycled in finally, even when writing fails.
        Parcel parcel = Parcel.obtain();
        try {
            parcelable.writeToParcel(parcel, 0);
            return parcel.marshall();
        } finally {
            parcel.recycle();
        }
    }

    /**
     * Wraps a single Bundle, and converts a Parcelable[] or ArrayList into a Bundle[]; any other
     * value gives null. The elements are expected to be Bundles, because the copy stores them into
     * a Bundle[].
     */
    static Bundle[] toBundleArray(Object value) {
        if (value instanceof Bundle) {
            return new Bundle[]{(Bundle) value};
        }
        Object[] bundles;
        if (value instanceof Parcelable[]) {
            Parcelable[] parcelables = (Parcelable[]) value;
            bundles = Arrays.copyOf(parcelables, parcelables.length, Bundle[].class);
        } else {
            if (!(value instanceof ArrayList)) {
                return null;
            }
            ArrayList list = (ArrayList) value;
            bundles = list.toArray(new Bundle[list.size()]);
        }
        return (Bundle[]) bundles;
    }

    /**
     * Only "_ldl" is cut with an ellipsis, at 2048 code points; other names become null when over
     * their limit, such as 36 for ordinary properties.
     */
    static Object normalizeUserPropertyValue(String name, Object value) {
        int maxLength;
        boolean truncate;
        if ("_ldl".equals(name)) {
            maxLength = getUserPropertyMaxLength(name);
            truncate = true;
        } else {
            maxLength = getUserPropertyMaxLength(name);
            truncate = false;
        }
        return normalizeValue(maxLength, value, truncate);
    }

    // Copies the value through Java serialization; returns null if that fails
    public static Object deepCopy(Object value) {
        if (value == null) {
            return null;
        }
        ObjectOutputStream out = null;
        ObjectInputStream in = null;
        try {
            Object copy;
            try {
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                out = new ObjectOutputStream(buffer);
                out.writeObject(value);
                out.flush();
                in = new ObjectInputStream(new ByteArrayInputStream(buffer.toByteArray()));
                copy = in.readObject();
            } catch (Throwable e) {
                if (out != null) {
                    out.close();
                }
                if (in != null) {
                    in.close();
                }
                throw e;
            }
            out.close();
            in.close();
            return copy;
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * Returns false when there is no PackageManager, when the component is not declared, or when
     * it is declared but disabled.
     */
    private static boolean isServiceEnabled(Context context, String className) {
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                return false;
            }
            ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context, className), 0);
            if (serviceInfo != null && serviceInfo.enabled) {
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {}
        return false;
    }

    /**
     * Two nulls are equal; one null against a non-null value is not.
     */
    public static boolean safeEquals(String first, String second) {
        if (first == null && second == null) {
            return true;
        }
        if (first == null) {
            return false;
        }
        return first.equals(second);
    }

    /**
     * Private names start with an underscore; null and empty names are not private.
     */
    public static boolean isPrivateName(String name) {
        return !TextUtils.isEmpty(name) && name.startsWith("_");
    }

    /**
     * Created on first call and reused after that, unlike the SecureRandom in onInitialize, which
     * is used only to seed the sequence.
     */
    final SecureRandom getSecureRandom() {
        flush();
        if (secureRandom == null) {
            secureRandom = new SecureRandom();
        }
        return secureRandom;
    }

    /**
     * Empty names never match, even if the configured name is empty.
     */
    final boolean isConfiguredName(String name) {
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        return getState().getConfiguredName().equals(name);
    }

    public final void reportError(int errorCode, String paramName, String paramValue, int length) {
        logError(errorCode, paramName, paramValue, length);
    }

    /**
     * Returns 6 for bad characters or more than 24 code points, 15 for a reserved prefix or name,
     * and 0 when the name is valid.
     */
    final int validateUserPropertyName(String name) {
        if (!isValidParamName("user property", name)) {
            return 6;
        }
        if (!isNotReservedName("user property", MeasurementReservedNames.USER_PROPERTIES, name)) {
            return 15;
        }
        if (!isWithinLength("user property", 24, name)) {
            return 6;
        }
        return 0;
    }

    /**
     * Returns 2 for bad characters or more than 40 code points, 13 for a reserved prefix or name,
     * and 0 when the name is valid. Leading underscores are allowed here.
     */
    final int validateEventName(String name) {
        if (!isValidParamName("event", name)) {
            return 2;
        }
        if (!isNotReservedName("event", MeasurementReservedNames.EVENTS, name)) {
            return 13;
        }
        if (!isWithinLength("event", 40, name)) {
            return 2;
        }
        return 0;
    }

    /**
     * Returns 0 if the value passes isValidParamValue with nested values refused, otherwise 7;
     * "_ldl" differs only in its log label and its 2048 limit.
     */
    final int validateUserPropertyValue(String name, Object value) {
        if ("_ldl".equals(name) ? isValidParamValue("user property referrer", name, getUserPropertyMaxLength(name), value, false)
                : isValidParamValue("user property", name, getUserPropertyMaxLength(name), value, false)) {
            return 0;
        }
        return 7;
    }

    /**
     * Logs an "_err" event with origin "auto" that carries the error code, the optional name/value
     * pair and, for codes 2, 6 and 7, the length under "_el".
     */
    final void logError(int errorCode, String paramName, String paramValue, int length) {
        Bundle bundle = new Bundle();
        setErrorCode(bundle, errorCode);
        if (!TextUtils.isEmpty(paramName)) {
            bundle.putString(paramName, paramValue);
        }
        if (errorCode == 6 || errorCode == 7 || errorCode == 2) {
            bundle.putLong("_el", length);
        }
        host.getEventLogger().logEvent("auto", "_err", bundle);
    }

    // Falls back to a time-seeded random id while no sequence seed is set
    public final long nextId() {
        if (sequence.get() == 0L) {
            synchronized (sequence) {
                return new Random(System.nanoTime() ^ getLogger().currentTimeMillis()).nextLong() + ++counter;
            }
        }
        synchronized (sequence) {
            // A value of -1 is replaced by 1 before it is returned, so -1 is never handed out, and
            // an increment past -1 never lands on 0, which would switch to the fallback.
            sequence.compareAndSet(-1L, 1L);
            return sequence.getAndIncrement();
        }
    }
}
