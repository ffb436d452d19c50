package cn.rongcloud.rtc.wrapper.constants;

/**
 * Live mix layout mode
 */
public enum RCRTCIWLiveMixLayoutMode {
  CUSTOM, SUSPENSION, ADAPTIVE
}
