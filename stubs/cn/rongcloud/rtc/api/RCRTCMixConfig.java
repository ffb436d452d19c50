// Stand-in for the RTC SDK's live mix config that a broadcaster sends to the media server.
package cn.rongcloud.rtc.api;

import java.util.ArrayList;
import java.util.List;

public class RCRTCMixConfig {
  public static class CustomLayout {
    public String userId;
    public int x;
    public int y;
    public int width;
    public int height;
  }

  public int layoutMode;
  public int renderMode;
  public List<CustomLayout> customLayouts = new ArrayList<>();
  public List<String> customAudios = new ArrayList<>();
  public int backgroundColor;
  public int audioBitrate;
  public int videoFps;
  public int videoBitrate;
  public int videoWidth;
  public int videoHeight;
}
