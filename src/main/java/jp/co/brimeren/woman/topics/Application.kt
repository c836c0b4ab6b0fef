/*
 * Uses FlutterApplication as the app class, adding no behaviour.
 */
package jp.co.brimeren.woman.topics

import io.flutter.app.FlutterApplication

class Application : FlutterApplication()
