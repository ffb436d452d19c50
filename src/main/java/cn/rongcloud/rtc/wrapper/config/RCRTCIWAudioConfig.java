package cn.rongcloud.rtc.wrapper.config;

/**
 * Audio config of the default audio stream. Defaults: 32 kbps, mono. Stereo needs an engine set up
 * for stereo.
 */
public class RCRTCIWAudioConfig {

    private final int bitrate;
    private final boolean stereo;

    private RCRTCIWAudioConfig(int bitrate, boolean stereo) {
        this.bitrate = bitrate;
        this.stereo = stereo;
    }

    public int getBitrate() {
        return bitrate;
    }

    public boolean isStereo() {
        return stereo;
    }

    public static final class Builder {
        private int bitrate = 32;
        private boolean stereo = false;

        private Builder() {
        }

        public static Builder create() {
            return new Builder();
        }

        public Builder withBitrate(int bitrate) {
            this.bitrate = bitrate;
            return this;
        }

        public Builder withStereo(boolean stereo) {
            this.stereo = stereo;
            return this;
        }

        public RCRTCIWAudioConfig build() {
            return new RCRTCIWAudioConfig(bitrate, stereo);
        }
    }
}
