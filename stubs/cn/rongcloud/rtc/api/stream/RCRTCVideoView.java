// Stand-in for the RTC SDK's render view: a plain View, nothing renders.
package cn.rongcloud.rtc.api.stream;

import android.content.Context;
import android.view.View;

public class RCRTCVideoView extends View {
  public RCRTCVideoView(Context context) {
    super(context);
  }
}
