// Stand-in for the Flutter embedding's FlutterActivity: a plain Activity, no Flutter engine.
package io.flutter.embedding.android;

import android.app.Activity;

public class FlutterActivity extends Activity {
}
