/*
 * Audio frame hook that gets bytes, channel count and sample rate, and returns bytes.
 */
package cn.rongcloud.rtc.wrapper.listener;

/**
 * An audio frame (16-bit PCM) that the listener may change: the returned bytes go on in its place.
 */
public interface RCRTCIWOnWritableAudioFrameListener {
  byte[] onAudioFrame(byte[] data, int channels, int sampleRate);
}
