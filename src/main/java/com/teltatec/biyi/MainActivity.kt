package com.teltatec.biyi

import io.flutter.embedding.android.FlutterActivity

// Flutter host activity.
class MainActivity : FlutterActivity()
