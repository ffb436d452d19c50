// Stand-in for the RTC SDK's audio effect manager: holds each effect's loops and volume.
package cn.rongcloud.rtc.api;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class RCRTCAudioEffectManager {
  private final Map<Integer, int[]> loopsAndVolumes = new LinkedHashMap<>();
  private int effectsVolume = 100;

  public boolean preloadEffect(String path, int effectId) {
    if (!new File(path).isFile()) {
      return false;
    }
    loopsAndVolumes.put(effectId, new int[] {0, effectsVolume});
    return true;
  }

  public boolean unloadEffect(int effectId) {
    return loopsAndVolumes.remove(effectId) != null;
  }

  public boolean playEffect(int effectId, int loopCount) {
    return set(effectId, 0, loopCount);
  }

  public boolean stopEffect(int effectId) {
    return loopsAndVolumes.containsKey(effectId);
  }

  public boolean pauseEffect(int effectId) {
    return loopsAndVolumes.containsKey(effectId);
  }

  public boolean resumeEffect(int effectId) {
    return loopsAndVolumes.containsKey(effectId);
  }

  public void stopAllEffects() {
  }

  public void pauseAllEffects() {
  }

  public void resumeAllEffects() {
  }

  private boolean set(int effectId, int index, int value) {
    int[] effect = loopsAndVolumes.get(effectId);
    if (effect != null) {
      effect[index] = value;
    }
    return effect != null;
  }

  public boolean setEffectVolume(int effectId, int volume) {
    return set(effectId, 1, volume);
  }

  public int getEffectVolume(int effectId) {
    return loopsAndVolumes.containsKey(effectId) ? loopsAndVolumes.get(effectId)[1] : -1;
  }

  public void setEffectsVolume(int volume) {
    effectsVolume = volume;
    for (int[] effect : loopsAndVolumes.values()) {
      effect[1] = volume;
    }
  }

  public int getEffectsVolume() {
    return effectsVolume;
  }
}
