// Stand-in for the RTC SDK's stream: one user's audio or video track under a tag.
package cn.rongcloud.rtc.base;

public class RCRTCStream {
  public enum RCRTCType {
    DEFAULT, CDN, SCREEN_SHARE, CUSTOMIZED, LIVE
  }

  public static final String DEFAULT_TAG = "default";

  protected final String userId;
  protected final String tag;
  protected final RCRTCMediaType mediaType;
  protected final RCRTCType type;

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

  @Override
  public String toString() {
    return type + ":" + userId + "/" + tag + "/" + mediaType;
  }
}
