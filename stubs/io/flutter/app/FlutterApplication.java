// Stand-in for the Flutter embedding's io.flutter.app.FlutterApplication (Flutter's own storage, not served): a
// plain Application.
package io.flutter.app;

import android.app.Application;

public class FlutterApplication extends Application {
}
