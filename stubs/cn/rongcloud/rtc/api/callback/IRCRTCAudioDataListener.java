// Stand-in for the RTC SDK's audio frame listener: the bytes it returns go on in place of the frame's.
package cn.rongcloud.rtc.api.callback;

import cn.rongcloud.rtc.base.RCRTCAudioFrame;

public interface IRCRTCAudioDataListener {
  byte[] onAudioFrame(RCRTCAudioFrame frame);
}
