/*
 * Implements FlutterPlugin with empty attach and detach callbacks, so registering it sets up no
 * channels or state.
 */
package io.flutter.plugins.googlemobileads.mediation.gma_mediation_line

import io.flutter.embedding.engine.plugins.FlutterPlugin

class GmaMediationLinePlugin : FlutterPlugin {
  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {

  }
}
