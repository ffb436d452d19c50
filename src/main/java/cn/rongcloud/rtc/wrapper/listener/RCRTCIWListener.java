package cn.rongcloud.rtc.wrapper.listener;

/**
 * The listener a caller sets on the engine: override the callbacks of interest.
 */
public abstract class RCRTCIWListener implements IRCRTCIWListener {
}
