/*
 * Holds the device, OS and app identifiers sent with a settings request, as an immutable value.
 */
package unnamed;

public final class SettingsRequest {
  public final String deviceId;
  public final String sdkVersion;
  public final String osBuildVersion;
  public final String osDisplayVersion;
  public final String appIdentifier;
  public final String appBuildVersion;
  public final String appVersion;
  public final String deviceModel;
  public final int sourceType;
  public final String instanceId;

  /**
   * The buildVersionName argument is stored in appBuildVersion and buildVersionCode in appVersion,
   * so callers must follow the parameter order, not the field order.
   */
  public SettingsRequest(
      String deviceId,
      String sdkVersion,
      String osBuildVersion,
      String osDisplayVersion,
      String appIdentifier,
      String buildVersionName,
      String buildVersionCode,
      String deviceModel,
      int sourceType,
      String instanceId) {
    this.deviceId = deviceId;
    this.sdkVersion = sdkVersion;
    this.osBuildVersion = osBuildVersion;
    this.osDisplayVersion = osDisplayVersion;
    this.appIdentifier = appIdentifier;
    this.appVersion = buildVersionCode;
    this.appBuildVersion = buildVersionName;
    this.deviceModel = deviceModel;
    this.sourceType = sourceType;
    this.instanceId = instanceId;
  }
}
