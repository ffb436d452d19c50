// Stand-in for the RTC SDK's audio effect manager: holds each preloaded effect's file, loops and
// volume. Nothing is decoded or played. Calls on an unknown id return false.
package cn.rongcloud.rtc.api;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class RCRTCAudioEffectManager {
  private static class Effect {
    final String path;
    int loopCount;
    int volume;

    Effect(String path, int volume) {
      this.path = path;
      this.volume = volume;
    }
  }

  private final Map<Integer, Effect> effects = new LinkedHashMap<>();
  private int effectsVolume = 100;

  public boolean preloadEffect(String path, int effectId) {
    if (!new File(path).isFile()) {
      return false;
    }
    effects.put(effectId, new Effect(path, effectsVolume));
    return true;
  }

  public boolean unloadEffect(int effectId) {
    return effects.remove(effectId) != null;
  }

  public boolean playEffect(int effectId, int loopCount) {
    Effect effect = effects.get(effectId);
    if (effect != null) {
      effect.loopCount = loopCount;
    }
    return effect != null;
  }

  /**
   * Stopping, pausing and resuming change nothing that is held here.
   */
  public boolean stopEffect(int effectId) {
    return effects.containsKey(effectId);
  }

  public boolean pauseEffect(int effectId) {
    return effects.containsKey(effectId);
  }

  public boolean resumeEffect(int effectId) {
    return effects.containsKey(effectId);
  }

  public void stopAllEffects() {
  }

  public void pauseAllEffects() {
  }

  public void resumeAllEffects() {
  }

  public boolean setEffectVolume(int effectId, int volume) {
    Effect effect = effects.get(effectId);
    if (effect != null) {
      effect.volume = volume;
    }
    return effect != null;
  }

  public int getEffectVolume(int effectId) {
    Effect effect = effects.get(effectId);
    return effect == null ? -1 : effect.volume;
  }

  public void setEffectsVolume(int volume) {
    effectsVolume = volume;
    for (Effect effect : effects.values()) {
      effect.volume = volume;
    }
  }

  public int getEffectsVolume() {
    return effectsVolume;
  }
}
