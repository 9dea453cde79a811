/*
 * Holds one immutable snapshot of parsed settings: the expiry time, several data sections, the
 * cache maximum age and the settings version.
 */
package unnamed;

public final class SettingsData {
  public final long expiresAt;
  public final AppSpec appData;
  public final SettingsLimits sessionData;
  public final AppRequestData userData;
  public final FeatureFlags featureData;
  public final NamedValue promptData;
  public final int cacheMaxAge;
  public final int settingsVersion;
  public final AppSettingsData iconData;

  /**
   * The parameter order differs from the field order: iconData comes before promptData,
   * cacheDuration is stored as cacheMaxAge and expiresAtMillis as expiresAt.
   */
  public SettingsData(
	      long expiresAtMillis,
	      AppSpec appData,
	      SettingsLimits sessionData,
	      AppRequestData userData,
	      FeatureFlags featureData,
	      AppSettingsData iconData,
	      NamedValue promptData,
	      int cacheDuration,
	      int settingsVersion) {
    this.expiresAt = expiresAtMillis;
    this.appData = appData;
    this.sessionData = sessionData;
    this.userData = userData;
    this.featureData = featureData;
    this.cacheMaxAge = cacheDuration;
    this.settingsVersion = settingsVersion;
    this.iconData = iconData;
    this.promptData = promptData;
  }
}
