// Stand-in for the RTC SDK's video frame listener: what it returns goes on in place of the frame.
package cn.rongcloud.rtc.api.callback;

import cn.rongcloud.rtc.base.RCRTCVideoFrame;

public interface IRCRTCVideoFrameListener {
  RCRTCVideoFrame processVideoFrame(RCRTCVideoFrame frame);
}
