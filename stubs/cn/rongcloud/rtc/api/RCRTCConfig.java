// Stand-in for the RTC SDK's engine config.
package cn.rongcloud.rtc.api;

public class RCRTCConfig {
  public String mediaUrl;
  public boolean autoReconnect = true;
  public int statusReportInterval = 1000;
  public boolean srtp;
  public int audioSampleRate = 48000;
  public boolean stereo;
  public boolean tinyStream = true;
}
