/*
 * Clears the image loader's cache on a background thread and returns true. The Long arguments are
 * not read. Cancelling through the dialog listener calls cancel(true), which may interrupt the
 * thread; the other callbacks are empty.
 */
package jp.co.brimeren.woman.topics.task;

import android.content.Context;
import android.content.DialogInterface;

import jp.co.brimeren.woman.topics.util.ImageLoader;

public class ImageCacheFileRemoveTask extends android.os.AsyncTask<Long, Integer, Boolean>
    implements DialogInterface.OnCancelListener {

    public final String TAG = "DownloadTask";
    private Context context;

    public final String FILENAME = "fileName";
    public final String ID = "_id";
    
    public ImageCacheFileRemoveTask(Context context) {
        this.context = context;
    }

    @Override
    protected void onPreExecute() {}

    // AsyncTask<Params, Progress, Result>
    // : doInBackground(Params...) <- execute,  onPostExecute(Result)
    //                 onProgressUpdate(Progress...) <- publishProgress
    @Override
    protected Boolean doInBackground(Long... limit) {
        // A new ImageLoader is built from the stored context for each run.
        ImageLoader imgLoader = new ImageLoader(context);
        imgLoader.clearCache();
        return true;
    }
    
    @Override
    protected void onProgressUpdate(Integer... values) {}

    @Override
    protected void onCancelled() {}
    
    @Override
    protected void onPostExecute(Boolean result) {}
    
    public void onCancel(DialogInterface dialog) {
        cancel(true);
    }
}
