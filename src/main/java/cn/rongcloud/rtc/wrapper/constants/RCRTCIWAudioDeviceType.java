package cn.rongcloud.rtc.wrapper.constants;

/**
 * Audio route device
 */
public enum RCRTCIWAudioDeviceType {
  EARPIECE, SPEAKER_PHONE, HEADSET
}
