/*
 * Immutable audio config with a single stereo flag, made only through its builder, which starts
 * from mono.
 */
package cn.rongcloud.rtc.wrapper.config;

/**
 * Audio config of the default audio stream. Default: mono. Stereo needs an engine set up for stereo.
 */
public class RCRTCIWAudioConfig {

  private final boolean stereo;

  private RCRTCIWAudioConfig(boolean stereo) {
    this.stereo = stereo;
  }

  public boolean isStereo() {
    return stereo;
  }

  public static final class Builder {
    private boolean stereo = false;

    private Builder() {
    }

    public static Builder create() {
      return new Builder();
    }

    public Builder withStereo(boolean stereo) {
      this.stereo = stereo;
      return this;
    }

    /**
     * Each build copies the builder's current flag, so one builder can yield several configs.
     */
    public RCRTCIWAudioConfig build() {
      return new RCRTCIWAudioConfig(stereo);
    }
  }
}
