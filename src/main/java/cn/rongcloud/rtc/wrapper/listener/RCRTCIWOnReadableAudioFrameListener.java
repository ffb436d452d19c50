/*
 * Read-only callback that gets each audio frame's bytes with its channel count and sample rate.
 */
package cn.rongcloud.rtc.wrapper.listener;

/**
 * An audio frame (16-bit PCM) to read.
 */
public interface RCRTCIWOnReadableAudioFrameListener {
  void onAudioFrame(byte[] data, int channels, int sampleRate);
}
