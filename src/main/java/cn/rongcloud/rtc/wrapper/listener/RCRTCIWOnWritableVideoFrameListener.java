/*
 * Video frame hook that gets width, height and bytes, and returns bytes.
 */
package cn.rongcloud.rtc.wrapper.listener;

/**
 * A video frame (I420) that the listener may change: the returned bytes go on in its place.
 */
public interface RCRTCIWOnWritableVideoFrameListener {
  byte[] onVideoFrame(int width, int height, byte[] data);
}
