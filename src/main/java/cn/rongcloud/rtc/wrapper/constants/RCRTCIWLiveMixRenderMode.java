package cn.rongcloud.rtc.wrapper.constants;

/**
 * Live mix render mode
 */
public enum RCRTCIWLiveMixRenderMode {
  CROP, WHOLE
}
