// Stand-in for the RTC SDK's room type.
package cn.rongcloud.rtc.base;

public enum RCRTCRoomType {
  MEETING, LIVE_AUDIO, LIVE_AUDIO_VIDEO
}
