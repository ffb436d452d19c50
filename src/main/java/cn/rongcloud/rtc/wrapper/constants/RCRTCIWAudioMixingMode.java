package cn.rongcloud.rtc.wrapper.constants;

/**
 * Audio mixing mode: NONE plays the file locally only, MIX mixes it into the published audio, REPLACE publishes it instead of the microphone.
 */
public enum RCRTCIWAudioMixingMode {
  NONE, MIX, REPLACE
}
