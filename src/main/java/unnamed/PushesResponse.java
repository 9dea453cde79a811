package unnamed;

import java.util.List;

/**
 * The "device" key maps to the devices list of settings.
 */
public final class PushesResponse {
    @FieldName(value = "pushes") @Persisted public List<FeatureToggle> pushes;
    @FieldName(value = "device") @Persisted public List<Setting> devices;
}
