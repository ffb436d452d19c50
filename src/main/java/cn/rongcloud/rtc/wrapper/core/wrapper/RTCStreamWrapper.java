/*
 * Value for one remote stream: user, tag and type are fixed, while the media type can widen after
 * construction.
 */
package cn.rongcloud.rtc.wrapper.core.wrapper;

import cn.rongcloud.rtc.wrapper.constants.RCRTCIWMediaType;
import cn.rongcloud.rtc.wrapper.constants.RCRTCIWStreamType;

/**
 * One user's stream of one tag, with its audio and video merged into one media type.
 */
public class RTCStreamWrapper {

  private final String userId;
  private final String tag;
  private final RCRTCIWStreamType type;
  private RCRTCIWMediaType media;

  public RTCStreamWrapper(String userId, String tag, RCRTCIWStreamType type, RCRTCIWMediaType media) {
    this.userId = userId;
    this.tag = tag;
    this.type = type;
    this.media = media;
  }

  public String getUserId() {
    return userId;
  }

  public String getTag() {
    return tag;
  }

  public RCRTCIWStreamType getType() {
    return type;
  }

  public RCRTCIWMediaType getMedia() {
    return media;
  }

  /**
   * Package-private, so only code in this package, such as RTCRoomWrapper's merge, can widen the
   * media type.
   */
  void setMedia(RCRTCIWMediaType media) {
    this.media = media;
  }
}
