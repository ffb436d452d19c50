// Stand-in for the RTC SDK's audio frame (16-bit PCM).
package cn.rongcloud.rtc.base;

public class RCRTCAudioFrame {
  private final byte[] bytes;
  private final int channels;
  private final int sampleRate;

  public RCRTCAudioFrame(byte[] bytes, int channels, int sampleRate) {
    this.bytes = bytes;
    this.channels = channels;
    this.sampleRate = sampleRate;
  }

  public byte[] getBytes() {
    return bytes;
  }

  public int getChannels() {
    return channels;
  }

  public int getSampleRate() {
    return sampleRate;
  }
}
