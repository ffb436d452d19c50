// Stand-in for the RTC SDK's video config of a local stream.
package cn.rongcloud.rtc.api.stream;

public class RCRTCVideoStreamConfig {
  public final int width;
  public final int height;
  public final int fps;
  public final int minBitrate;
  public final int maxBitrate;

  public RCRTCVideoStreamConfig(int width, int height, int fps, int minBitrate, int maxBitrate) {
    this.width = width;
    this.height = height;
    this.fps = fps;
    this.minBitrate = minBitrate;
    this.maxBitrate = maxBitrate;
  }
}
