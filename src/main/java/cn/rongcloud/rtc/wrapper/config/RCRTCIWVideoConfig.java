/*
 * Immutable video config made only through its builder, which holds the defaults and lets each
 * setter replace one value. build passes all values to the constructor, which fills each zero
 * capture axis from the encoded size.
 */
package cn.rongcloud.rtc.wrapper.config;

import cn.rongcloud.rtc.wrapper.constants.RCRTCIWVideoFps;

/**
 * Video config of a local video stream: the encoded size and the camera's capture size (0 means the
 * encoded size) and frame rate. Defaults: 640x480, 15 fps.
 */
public class RCRTCIWVideoConfig {

  private final int width;
  private final int height;
  private final int captureWidth;
  private final int captureHeight;
  private final RCRTCIWVideoFps fps;

  private RCRTCIWVideoConfig(int width, int height, int captureWidth, int captureHeight,
      RCRTCIWVideoFps fps) {
    this.width = width;
    this.height = height;
    // Each axis is filled on its own: with 640x480 encoded, a capture of 0x960 becomes 640x960,
    // and 0x0 becomes 640x480.
    this.captureWidth = captureWidth == 0 ? width : captureWidth;
    this.captureHeight = captureHeight == 0 ? height : captureHeight;
    this.fps = fps;
  }

  public int getWidth() {
    return width;
  }

  public int getHeight() {
    return height;
  }

  public int getCaptureWidth() {
    return captureWidth;
  }

  public int getCaptureHeight() {
    return captureHeight;
  }

  public RCRTCIWVideoFps getFps() {
    return fps;
  }

  public static final class Builder {
    /**
     * No range check is made, so width and height pass through exactly as given.
     */
    private int width = 640;
    private int height = 480;
    private int captureWidth = 0;
    private int captureHeight = 0;
    private RCRTCIWVideoFps fps = RCRTCIWVideoFps.FPS_15;

    private Builder() {
    }

    public static Builder create() {
      return new Builder();
    }

    public Builder withResolution(int width, int height) {
      this.width = width;
      this.height = height;
      return this;
    }

    public Builder withCaptureResolution(int captureWidth, int captureHeight) {
      this.captureWidth = captureWidth;
      this.captureHeight = captureHeight;
      return this;
    }

    public Builder withFps(RCRTCIWVideoFps fps) {
      this.fps = fps;
      return this;
    }

    /**
     * Each build reads the builder's current values, so later setter calls don't touch configs
     * already built.
     */
    public RCRTCIWVideoConfig build() {
      return new RCRTCIWVideoConfig(width, height, captureWidth, captureHeight, fps);
    }
  }
}
