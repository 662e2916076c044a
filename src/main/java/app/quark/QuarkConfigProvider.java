/*
 * Serves environment values (app id, versions, device id, platform and uuid) from a
 * CommonQuarkConfig. That config must be injected through setQuarkConfig before any getter is
 * used. Each getter reads the field into a local and returns the config's value when both the
 * config and that value are non-null. Otherwise it throws IllegalStateException through
 * requireQuarkConfig.
 */
package app.quark;

import app.listeners.CommonQuarkConfig;
import device.DeviceId;
import environment.QuarkEnvironment;
import identity.Uuid;

public final class QuarkConfigProvider implements QuarkEnvironment {
    /**
     * Null until setQuarkConfig is called; every getter depends on it.
     */
    private CommonQuarkConfig quarkConfig;

    /**
     * Never returns. The Object return type lets getters use it in a cast return expression, and
     * the cast is never reached.
     */
    private final Object requireQuarkConfig() {
        throw new IllegalStateException("Quark config is not initialized");
    }

    @Override
    public String getAppId() {
        String value;
        // Copied to a local so the null check and the read use the same reference even if
        // setQuarkConfig runs in between.
        CommonQuarkConfig commonQuarkConfig = this.quarkConfig;
        if (commonQuarkConfig != null && (value = commonQuarkConfig.getAppId()) != null) {
            return value;
        }
        return (String)this.requireQuarkConfig();
    }

    @Override
    public String getAppVersion() {
        String value;
        CommonQuarkConfig commonQuarkConfig = this.quarkConfig;
        if (commonQuarkConfig != null && (value = commonQuarkConfig.getAppVersion()) != null) {
            return value;
        }
        return (String)this.requireQuarkConfig();
    }

    @Override
    public String getQuarkVersion() {
        String value;
        CommonQuarkConfig commonQuarkConfig = this.quarkConfig;
        if (commonQuarkConfig != null && (value = commonQuarkConfig.getQuarkVersion()) != null) {
            return value;
        }
        return (String)this.requireQuarkConfig();
    }

    /**
     * Passing null puts the provider back in the state where every getter throws.
     */
    public final void setQuarkConfig(CommonQuarkConfig commonQuarkConfig) {
        this.quarkConfig = commonQuarkConfig;
    }

    @Override
    public DeviceId getDeviceId() {
        DeviceId deviceId;
        CommonQuarkConfig commonQuarkConfig = this.quarkConfig;
        if (commonQuarkConfig != null && (deviceId = commonQuarkConfig.getDeviceId()) != null) {
            return deviceId;
        }
        return (DeviceId)this.requireQuarkConfig();
    }

    @Override
    public String getPlatform() {
        String value;
        CommonQuarkConfig commonQuarkConfig = this.quarkConfig;
        if (commonQuarkConfig != null && (value = commonQuarkConfig.getPlatform()) != null) {
            return value;
        }
        return (String)this.requireQuarkConfig();
    }

    @Override
    public Uuid getUuid() {
        Uuid uuid;
        CommonQuarkConfig commonQuarkConfig = this.quarkConfig;
        if (commonQuarkConfig != null && (uuid = commonQuarkConfig.getUuid()) != null) {
            return uuid;
        }
        return (Uuid)this.requireQuarkConfig();
    }
}
