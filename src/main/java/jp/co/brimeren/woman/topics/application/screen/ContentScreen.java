package jp.co.brimeren.woman.topics.application.screen;

/**
 * Screen contract that adds a message and a way to close the screen to the progress and error
 * callbacks.
 */
public interface ContentScreen extends ProgressCallback, ErrorCallback {

  void showMessage(String message);

  void finishScreen();
}
