/*
 * Read-only callback that gets each video frame's width, height and bytes.
 */
package cn.rongcloud.rtc.wrapper.listener;

/**
 * A video frame (I420) to read.
 */
public interface RCRTCIWOnReadableVideoFrameListener {
  void onVideoFrame(int width, int height, byte[] data);
}
