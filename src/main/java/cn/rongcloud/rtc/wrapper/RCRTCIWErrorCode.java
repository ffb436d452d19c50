/*
 * Integer return codes for engine calls: zero is success, and each other value names one refusal,
 * such as a bad argument, a call in the wrong state, a camera limit or a live mix failure.
 */
package cn.rongcloud.rtc.wrapper;

/**
 * Return codes of the engine's calls.
 */
public final class RCRTCIWErrorCode {

  /**
   * Only success is zero, and the tests compare a call's int result directly against these
   * constants.
   */
  public static final int NO_ERROR = 0;
  public static final int INVALID_PARAM = 1;
  public static final int INVALID_OPERATION = 2;
  public static final int AUDIO_CONFIG_PARAM_INCOMPATIBILITY = 3;
  public static final int CAPTURE_SIZE_SMALLER_THAN_ENCODE_SIZE = 4;
  public static final int CAPTURE_SIZE_LANDSCAPE_PORTRAIT_NOT_MATCH = 5;
  public static final int VIDEO_CONFIG_RESOLUTION_INVALID = 6;
  public static final int PUBLISHING_STEAMS = 7;
  public static final int CAMERA_NOT_OPEN = 8;
  public static final int CAMERA_NOT_SUPPORT_FOCUS = 9;
  public static final int CAMERA_NOT_SUPPORT_EXPOSURE_POINT = 10;
  public static final int LOCAL_PREVIEW_INITIALIZED = 11;
  public static final int LOCAL_PREVIEW_UNINITIALIZED = 12;
  public static final int REMOTE_VIEW_INITIALIZED = 13;
  public static final int REMOTE_VIEW_UNINITIALIZED = 14;
  public static final int REMOTE_NOT_PUBLISH = 15;
  public static final int LIVE_AUDIENCE_NOT_SUPPORT = 16;
  /**
   * The custom stream test gets this from publish(AUDIO) while a custom stream is published.
   */
  public static final int MUTUALLY_EXCLUSIVE = 17;
  public static final int LM_ADD_CDN_URL_FAILED = 18;
  public static final int LM_VIDEO_MIX_BITRATE_ILLEGAL = 19;
  public static final int MEDIA_FILE_IS_NOT_PLAYING = 20;

  private RCRTCIWErrorCode() {
  }
}
