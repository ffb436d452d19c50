/*
 * Starts the app's launcher activity under Robolectric and checks that it reaches the resumed
 * state; AppStartTest inherits this test and so runs it too.
 */
package com.teltatec.biyi;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start: launches the activity that the package manager gives as the launch intent.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
  @Test
  public void launch() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    // getLaunchIntentForPackage returns null when the package has no launcher activity, and the
    // next line then throws NullPointerException.
    Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    // setup() drives the activity through create, start and resume, which the isResumed assert
    // relies on.
    Activity activity = Robolectric.buildActivity(type, intent).setup().get();
    assertTrue(activity.isResumed());
    System.out.println(activity.getClass().getName() + " is resumed");
  }
}
