// Stand-in for the RTC SDK's remote stream, as one subscriber sees it.
package cn.rongcloud.rtc.api.stream;

import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.base.RCRTCAudioFrame;
import cn.rongcloud.rtc.base.RCRTCMediaType;
import cn.rongcloud.rtc.base.RCRTCResourceState;
import cn.rongcloud.rtc.base.RCRTCStream;
import cn.rongcloud.rtc.base.RCRTCVideoFrame;

public class RCRTCInputStream extends RCRTCStream {
  private final RCRTCEngine engine;
  private final RCRTCOutputStream source;
  private boolean subscribed;
  private boolean tiny;
  private boolean muted;

  public RCRTCInputStream(RCRTCEngine engine, RCRTCOutputStream source, String userId, String tag,
      RCRTCMediaType mediaType, RCRTCType type) {
    super(userId, tag, mediaType, type);
    this.engine = engine;
    this.source = source;
  }

  public RCRTCOutputStream getSource() {
    return source;
  }

  public RCRTCResourceState getResourceState() {
    return source != null && source.isMute() ? RCRTCResourceState.DISABLED : RCRTCResourceState.NORMAL;
  }

  public void subscribe(boolean subscribe, boolean tiny) {
    this.subscribed = subscribe;
    // Only the flag is kept; subscribers still receive the source's full-size frames, unlike the
    // SDK, whose tiny stream is smaller.
    this.tiny = tiny && source != null && source.engine.getConfig().tinyStream;
    if (source != null) {
      source.addSubscriber(this, subscribe);
    }
  }

  public boolean isSubscribed() {
    return subscribed;
  }

  public void mute(boolean mute) {
    muted = mute;
  }

  void receive(RCRTCVideoFrame frame) {
    if (!muted && videoListener != null) {
      videoListener.processVideoFrame(frame);
    }
  }

  void receive(RCRTCAudioFrame frame) {
    if (muted) {
      return;
    }
    if (audioListener != null) {
      audioListener.onAudioFrame(frame);
    }
    if (engine.getRemoteAudioMixedListener() != null) {
      engine.getRemoteAudioMixedListener().onAudioFrame(frame);
    }
  }
}
