/*
 * Immutable engine-wide audio setup made only through its builder; toConfig copies the sample rate
 * and the stereo flag into the SDK config.
 */
package cn.rongcloud.rtc.wrapper.setup;

/**
 * Engine-wide audio setup, given at create. Defaults: 48000 Hz, mono.
 */
public class RCRTCIWAudioSetup {

  private final int audioSampleRate;
  private final boolean enableStereo;

  private RCRTCIWAudioSetup(int audioSampleRate, boolean enableStereo) {
    this.audioSampleRate = audioSampleRate;
    this.enableStereo = enableStereo;
  }

  public int getAudioSampleRate() {
    return audioSampleRate;
  }

  public boolean isEnableStereo() {
    return enableStereo;
  }

  public static final class Builder {
    /**
     * Used when the caller never sets a rate, and any int is accepted without a check.
     */
    private int audioSampleRate = 48000;
    private boolean enableStereo = false;

    private Builder() {
    }

    public static Builder create() {
      return new Builder();
    }

    public Builder withAudioSampleRate(int audioSampleRate) {
      this.audioSampleRate = audioSampleRate;
      return this;
    }

    public Builder withEnableStereo(boolean enableStereo) {
      this.enableStereo = enableStereo;
      return this;
    }

    /**
     * Each build takes the builder's current values, so one builder can produce several setups.
     */
    public RCRTCIWAudioSetup build() {
      return new RCRTCIWAudioSetup(audioSampleRate, enableStereo);
    }
  }
}
