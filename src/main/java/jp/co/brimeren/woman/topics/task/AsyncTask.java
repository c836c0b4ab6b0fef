/*
 * Declares the callback contract the background tasks share: a notifier holds one completion
 * listener, and the task hands that listener an opaque result object when it finishes.
 */
package jp.co.brimeren.woman.topics.task;

public class AsyncTask {

    public AsyncTask() {
    }
    
    public static interface AsyncTaskCompleteListener {
        public void onAsyncTaskComplete(AsyncTaskResult result);
    }

    public static interface AsyncTaskNotifier {
        public void setListener(AsyncTaskCompleteListener listener);
        public AsyncTaskCompleteListener getListener();
    }
    
    public static interface AsyncTaskResult {}
}
