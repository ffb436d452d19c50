// Stand-in for the RTC SDK's stream: one user's audio or video track under a tag.
package cn.rongcloud.rtc.base;

import cn.rongcloud.rtc.api.callback.IRCRTCAudioDataListener;
import cn.rongcloud.rtc.api.callback.IRCRTCVideoFrameListener;
import cn.rongcloud.rtc.api.stream.RCRTCVideoView;

public class RCRTCStream {
  public enum RCRTCType {
    DEFAULT, CDN, SCREEN_SHARE, CUSTOMIZED, LIVE
  }

  public static final String DEFAULT_TAG = "default";

  protected final String userId;
  protected final String tag;
  protected final RCRTCMediaType mediaType;
  protected final RCRTCType type;
  protected IRCRTCVideoFrameListener videoListener;
  protected IRCRTCAudioDataListener audioListener;
  private RCRTCVideoView videoView;

  public RCRTCStream(String userId, String tag, RCRTCMediaType mediaType, RCRTCType type) {
    this.userId = userId;
    this.tag = tag;
    this.mediaType = mediaType;
    this.type = type;
  }

  public String getUserId() {
    return userId;
  }

  public String getTag() {
    return tag;
  }

  public RCRTCMediaType getMediaType() {
    return mediaType;
  }

  public RCRTCType getType() {
    return type;
  }

  public void setVideoFrameListener(IRCRTCVideoFrameListener listener) {
    videoListener = listener;
  }

  public void setAudioDataListener(IRCRTCAudioDataListener listener) {
    audioListener = listener;
  }

  /**
   * The view is only stored and nothing is drawn into it, unlike the SDK, which renders the
   * stream's video in the view it is given.
   */
  public void setVideoView(RCRTCVideoView view) {
    videoView = view;
  }

  public RCRTCVideoView getVideoView() {
    return videoView;
  }
}
