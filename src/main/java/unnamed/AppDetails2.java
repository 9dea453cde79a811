/*
 * Holds an app's identifying details, icon references and associated kits as one immutable record.
 * The constructor copies each argument into a public final field and checks nothing, so any
 * reference field may be null.
 */
package unnamed;

import java.util.Collection;

/**
 * Wraps various details of an app
 *
 */
public final class AppDetails2 {
    public final String appId;
    public final String appName;
    public final String appVersion;
    public final String buildId;
    public final String packageName;
    public final String description;
    public final int iconId;
    public final String url;
    public final String token;
    public final AppIconInfo iconInfo;
    public final Collection<KitInfo> kits;

    public AppDetails2(
             String appId,
             String appName,
             String appVersion,
             String buildId,
             String packageName,
             String description,
             int icon,
             String url,
             String token,
             AppIconInfo iconInfo,
             Collection<KitInfo> kits) {
        this.appId = appId;
        this.appName = appName;
        this.appVersion = appVersion;
        this.buildId = buildId;
        this.packageName = packageName;
        this.description = description;
        // The icon parameter is stored as iconId. The kits collection is kept by reference, so
        // later changes the caller makes to it show through kits.
        this.iconId = icon;
        this.url = url;
        this.token = token;
        this.iconInfo = iconInfo;
        this.kits = kits;
    }
}
