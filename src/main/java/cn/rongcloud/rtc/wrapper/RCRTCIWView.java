/*
 * Subclass of the SDK's video view with only a context constructor, so wrapper callers render
 * through it.
 */
package cn.rongcloud.rtc.wrapper;

import android.content.Context;

import cn.rongcloud.rtc.api.stream.RCRTCVideoView;

/**
 * Render view of a local or remote video stream.
 */
public class RCRTCIWView extends RCRTCVideoView {
  public RCRTCIWView(Context context) {
    super(context);
  }
}
