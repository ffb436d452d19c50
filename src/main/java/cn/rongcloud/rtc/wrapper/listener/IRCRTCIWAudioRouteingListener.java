/*
 * Callback telling which audio device the sound is now routed to.
 */
package cn.rongcloud.rtc.wrapper.listener;

import cn.rongcloud.rtc.wrapper.constants.RCRTCIWAudioDeviceType;

/**
 * Audio route changes.
 */
public interface IRCRTCIWAudioRouteingListener {
  void onAudioDeviceRouted(RCRTCIWAudioDeviceType type);
}
