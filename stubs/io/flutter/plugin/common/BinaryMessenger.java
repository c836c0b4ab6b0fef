// Stand-in for the Flutter embedding's BinaryMessenger (Flutter's own storage, not served): an in-process
// messenger that keeps each channel's handler, so a call sent on a channel reaches the handler set on it.
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

public class BinaryMessenger {
    final Map<String, MethodChannel.MethodCallHandler> handlers = new HashMap<>();
}
