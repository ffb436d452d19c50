/*
 * Immutable engine-wide video setup with a single tiny stream flag, which toConfig copies into the
 * SDK config.
 */
package cn.rongcloud.rtc.wrapper.setup;

/**
 * Engine-wide video setup, given at create. Default: tiny stream on.
 */
public class RCRTCIWVideoSetup {

  private final boolean enableTinyStream;

  private RCRTCIWVideoSetup(boolean enableTinyStream) {
    this.enableTinyStream = enableTinyStream;
  }

  public boolean isEnableTinyStream() {
    return enableTinyStream;
  }

  public static final class Builder {
    /**
     * On unless turned off, so a setup from create().build() keeps the tiny stream.
     */
    private boolean enableTinyStream = true;

    private Builder() {
    }

    public static Builder create() {
      return new Builder();
    }

    public Builder withEnableTinyStream(boolean enableTinyStream) {
      this.enableTinyStream = enableTinyStream;
      return this;
    }

    /**
     * Each build copies the builder's current flag.
     */
    public RCRTCIWVideoSetup build() {
      return new RCRTCIWVideoSetup(enableTinyStream);
    }
  }
}
