package cn.rongcloud.rtc.wrapper.constants;

/**
 * Role in a room
 */
public enum RCRTCIWRole {
  MEETING_MEMBER, LIVE_BROADCASTER, LIVE_AUDIENCE
}
