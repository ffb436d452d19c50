// Stand-in for the RTC SDK's microphone stream: frames go to the captured, then the mixed listener.
package cn.rongcloud.rtc.api.stream;

import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.api.callback.IRCRTCAudioDataListener;
import cn.rongcloud.rtc.base.RCRTCAudioFrame;
import cn.rongcloud.rtc.base.RCRTCMediaType;

public class RCRTCMicOutputStream extends RCRTCOutputStream {
  private IRCRTCAudioDataListener mixedListener;
  private int recordingVolume = 100;

  public RCRTCMicOutputStream(RCRTCEngine engine) {
    super(engine, DEFAULT_TAG, RCRTCMediaType.AUDIO, RCRTCType.DEFAULT);
  }

  public void setMicrophoneDisable(boolean disable) {
    if (disable) {
      stop();
    } else {
      start();
    }
  }

  public void adjustRecordingVolume(int volume) {
    // The volume is stored but never read, so captured frames are not scaled, unlike the SDK.
    recordingVolume = volume;
  }

  public void setMixedAudioDataListener(IRCRTCAudioDataListener listener) {
    mixedListener = listener;
  }

  @Override
  protected RCRTCAudioFrame process(RCRTCAudioFrame frame) {
    RCRTCAudioFrame captured = super.process(frame);
    if (mixedListener != null) {
      mixedListener.onAudioFrame(captured);
    }
    return captured;
  }
}
