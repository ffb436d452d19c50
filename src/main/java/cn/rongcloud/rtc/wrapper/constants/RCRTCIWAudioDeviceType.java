/*
 * Audio output routes a device can take: earpiece, speaker phone or headset.
 */
package cn.rongcloud.rtc.wrapper.constants;

public enum RCRTCIWAudioDeviceType {
  EARPIECE, SPEAKER_PHONE, HEADSET
}
