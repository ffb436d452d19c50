// Stand-in for the RTC SDK's audio route manager: follows the headset broadcast and the speakerphone.
package cn.rongcloud.rtc.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import cn.rongcloud.rtc.api.callback.IRCRTCAudioRouteListener;

public class RCRTCAudioRouteManager {
  public enum RCAudioRouteType {
    EARPIECE, SPEAKER_PHONE, HEADSET
  }

  private static final RCRTCAudioRouteManager INSTANCE = new RCRTCAudioRouteManager();

  private Context context;
  private IRCRTCAudioRouteListener listener;
  private boolean headset;
  private RCAudioRouteType route;
  private final BroadcastReceiver receiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      headset = intent.getIntExtra("state", 0) == 1;
      update();
    }
  };

  public static RCRTCAudioRouteManager getInstance() {
    return INSTANCE;
  }

  public void init(Context context, IRCRTCAudioRouteListener listener) {
    unInit();
    this.context = context.getApplicationContext();
    Intent sticky = this.context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
    headset = sticky != null && sticky.getIntExtra("state", 0) == 1;
    route = current();
    this.listener = listener;
  }

  public void unInit() {
    if (context != null) {
      context.unregisterReceiver(receiver);
    }
    context = null;
    listener = null;
  }

  public void resetAudioRouteState() {
    route = null;
    update();
  }

  private RCAudioRouteType current() {
    if (headset) {
      return RCAudioRouteType.HEADSET;
    }
    boolean speaker = context.getSystemService(AudioManager.class).isSpeakerphoneOn();
    return speaker ? RCAudioRouteType.SPEAKER_PHONE : RCAudioRouteType.EARPIECE;
  }

  void update() {
    if (listener != null && current() != route) {
      route = current();
      listener.onRouteChanged(route);
    }
  }
}
