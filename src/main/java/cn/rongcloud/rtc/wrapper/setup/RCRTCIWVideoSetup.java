package cn.rongcloud.rtc.wrapper.setup;

/**
 * Engine-wide video setup, given at create. Defaults: tiny stream on, hardware encoder on.
 */
public class RCRTCIWVideoSetup {

    private final boolean enableTinyStream;
    private final boolean enableHardwareEncoder;

    private RCRTCIWVideoSetup(boolean enableTinyStream, boolean enableHardwareEncoder) {
        this.enableTinyStream = enableTinyStream;
        this.enableHardwareEncoder = enableHardwareEncoder;
    }

    public boolean isEnableTinyStream() {
        return enableTinyStream;
    }

    public boolean isEnableHardwareEncoder() {
        return enableHardwareEncoder;
    }

    public static final class Builder {
        private boolean enableTinyStream = true;
        private boolean enableHardwareEncoder = true;

        private Builder() {
        }

        public static Builder create() {
            return new Builder();
        }

        public Builder withEnableTinyStream(boolean enableTinyStream) {
            this.enableTinyStream = enableTinyStream;
            return this;
        }

        public Builder withEnableHardwareEncoder(boolean enableHardwareEncoder) {
            this.enableHardwareEncoder = enableHardwareEncoder;
            return this;
        }

        public RCRTCIWVideoSetup build() {
            return new RCRTCIWVideoSetup(enableTinyStream, enableHardwareEncoder);
        }
    }
}
