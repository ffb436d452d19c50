// Stand-in for the RTC SDK's audio effect manager: holds each effect's state, loops and volume.
package cn.rongcloud.rtc.api;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

public class RCRTCAudioEffectManager {
  private static class Effect {
    int loopCount;
    int volume;
    boolean playing;
    boolean paused;
  }

  private final Map<Integer, Effect> effects = new LinkedHashMap<>();
  private int effectsVolume = 100;

  public boolean preloadEffect(String path, int effectId) {
    if (!new File(path).isFile()) {
      return false;
    }
    effects.put(effectId, new Effect());
    return setEffectVolume(effectId, effectsVolume);
  }

  public boolean unloadEffect(int effectId) {
    return effects.remove(effectId) != null;
  }

  private boolean change(int effectId, Consumer<Effect> change) {
    Effect effect = effects.get(effectId);
    if (effect != null) {
      change.accept(effect);
    }
    return effect != null;
  }

  /**
   * Only the effect's state changes here and no sound is played, unlike the SDK, which plays the
   * preloaded file the given number of times.
   */
  public boolean playEffect(int effectId, int loopCount) {
    return change(effectId, effect -> {
      effect.loopCount = loopCount;
      effect.playing = true;
      effect.paused = false;
    });
  }

  public boolean stopEffect(int effectId) {
    return change(effectId, effect -> effect.playing = effect.paused = false);
  }

  public boolean pauseEffect(int effectId) {
    return change(effectId, effect -> effect.paused = effect.playing);
  }

  public boolean resumeEffect(int effectId) {
    return change(effectId, effect -> effect.paused = false);
  }

  public void stopAllEffects() {
    effects.keySet().forEach(this::stopEffect);
  }

  public void pauseAllEffects() {
    effects.keySet().forEach(this::pauseEffect);
  }

  public void resumeAllEffects() {
    effects.keySet().forEach(this::resumeEffect);
  }

  public boolean setEffectVolume(int effectId, int volume) {
    return change(effectId, effect -> effect.volume = volume);
  }

  public int getEffectVolume(int effectId) {
    return effects.containsKey(effectId) ? effects.get(effectId).volume : -1;
  }

  public void setEffectsVolume(int volume) {
    effectsVolume = volume;
    effects.keySet().forEach(effectId -> setEffectVolume(effectId, volume));
  }

  public int getEffectsVolume() {
    return effectsVolume;
  }
}
