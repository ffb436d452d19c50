// Stand-in for the RTC SDK's audio effect manager: holds each preloaded effect's file, state, loops
// and volume. Nothing is decoded or played. Calls on an unknown id return false.
package cn.rongcloud.rtc.api;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class RCRTCAudioEffectManager {
  public enum State {
    STOPPED, PLAYING, PAUSED
  }

  private static class Effect {
    final String path;
    State state = State.STOPPED;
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

  private boolean setState(int effectId, State from, State to) {
    Effect effect = effects.get(effectId);
    if (effect == null) {
      return false;
    }
    if (from == null || effect.state == from) {
      effect.state = to;
    }
    return true;
  }

  public boolean playEffect(int effectId, int loopCount) {
    if (!setState(effectId, null, State.PLAYING)) {
      return false;
    }
    effects.get(effectId).loopCount = loopCount;
    return true;
  }

  public boolean stopEffect(int effectId) {
    return setState(effectId, null, State.STOPPED);
  }

  public boolean pauseEffect(int effectId) {
    return setState(effectId, State.PLAYING, State.PAUSED);
  }

  public boolean resumeEffect(int effectId) {
    return setState(effectId, State.PAUSED, State.PLAYING);
  }

  public void stopAllEffects() {
    for (int id : effects.keySet()) {
      stopEffect(id);
    }
  }

  public void pauseAllEffects() {
    for (int id : effects.keySet()) {
      pauseEffect(id);
    }
  }

  public void resumeAllEffects() {
    for (int id : effects.keySet()) {
      resumeEffect(id);
    }
  }

  public State getEffectState(int effectId) {
    Effect effect = effects.get(effectId);
    return effect == null ? null : effect.state;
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
