package jp.co.brimeren.woman.topics.application.screen;

/**
 * Screen contract that adds opening a web page and the generic API error to the progress and error
 * callbacks.
 */
public interface ContentScreen extends ProgressCallback, ErrorCallback {

  void openWebPage(String url);

  void showApiError();
}
