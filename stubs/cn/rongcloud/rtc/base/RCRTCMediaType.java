// Stand-in for the RTC SDK's media type of one stream.
package cn.rongcloud.rtc.base;

public enum RCRTCMediaType {
  AUDIO, VIDEO
}
