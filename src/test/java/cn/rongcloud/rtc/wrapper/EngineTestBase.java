/*
 * Base for the engine tests. It runs them under Robolectric, creates engines with mocked listeners
 * and optionally joins each one to a room. It reads each engine's listener and SDK engine by
 * casting to IRTCEngineForInternal. Every engine created here is recorded, so the @After hook can
 * destroy the ones a test left alive.
 */
package cn.rongcloud.rtc.wrapper;

import static org.mockito.Mockito.mock;

import android.content.Context;

import cn.rongcloud.rtc.api.RCRTCEngine;
import cn.rongcloud.rtc.wrapper.constants.RCRTCIWRole;
import cn.rongcloud.rtc.wrapper.core.IRTCEngineForInternal;
import cn.rongcloud.rtc.wrapper.listener.IRCRTCIWListener;
import cn.rongcloud.rtc.wrapper.listener.RCRTCIWListener;
import cn.rongcloud.rtc.wrapper.setup.RCRTCIWRoomSetup;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public abstract class EngineTestBase {
  protected final Context context = RuntimeEnvironment.getApplication();
  /**
   * Engines made by engine(), destroyed after each test if they still hold an SDK engine.
   */
  private final List<RCRTCIWEngine> engines = new ArrayList<>();

  /**
   * With a null roomId the engine stays out of any room. Otherwise it joins roomId with the given
   * role, which may be null.
   */
  protected RCRTCIWEngine engine(String roomId, RCRTCIWRole role) {
    RCRTCIWEngine engine = RCRTCIWEngine.create(context);
    // The mock is set before joining, so the join's own callbacks are recorded and can be
    // verified.
    engine.setListener(mock(RCRTCIWListener.class));
    engines.add(engine);
    if (roomId != null) {
      engine.joinRoom(roomId, RCRTCIWRoomSetup.Builder.create().withRole(role).build());
    }
    return engine;
  }

  /**
   * The cast throws ClassCastException for any RCRTCIWEngine that does not implement
   * IRTCEngineForInternal.
   */
  protected static IRCRTCIWListener listener(RCRTCIWEngine engine) {
    return ((IRTCEngineForInternal) engine).getListener();
  }

  protected static RCRTCEngine sdk(RCRTCIWEngine engine) {
    return ((IRTCEngineForInternal) engine).getEngine();
  }

  protected static String userId(RCRTCIWEngine engine) {
    return sdk(engine).getUserId();
  }

  @After
  public void destroyEngines() {
    for (RCRTCIWEngine engine : engines) {
      // A test may already have destroyed an engine, which leaves its SDK engine null (EngineTest
      // asserts this). Such engines are skipped so destroy runs only once.
      if (sdk(engine) != null) {
        engine.destroy();
      }
    }
  }
}
