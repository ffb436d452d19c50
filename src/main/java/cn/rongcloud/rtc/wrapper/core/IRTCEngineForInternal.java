/*
 * Narrow view of the engine for its internal listeners: the SDK engine to call, and the caller's
 * listener to report to.
 */
package cn.rongcloud.rtc.wrapper.core;

import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.wrapper.listener.IRCRTCIWListener;

/**
 * What the engine's internal listeners need of it.
 */
public interface IRTCEngineForInternal {

  RCRTCEngine getEngine();

  /**
   * The listener set on the engine, or one that does nothing when none is set; never null.
   */
  IRCRTCIWListener getListener();
}
