package cn.rongcloud.rtc.wrapper.constants;

/**
 * Media type
 */
public enum RCRTCIWMediaType {
  AUDIO, VIDEO, AUDIO_VIDEO
}
