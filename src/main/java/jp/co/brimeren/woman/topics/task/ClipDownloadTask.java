/*
 * Saves an article as clips for offline reading. For one article map it builds four request URLs
 * that differ only in the style parameter, fetches each one over HTTP on the background thread,
 * and writes each body to a private file named after its URL-encoded URL. Back on the main thread,
 * onPostExecute turns each filename-to-article pair into a row in the clip content provider,
 * reading the style back out of the filename. A failure calls cancel(false), so the framework runs
 * onCancelled instead of onPostExecute, and both paths report to the single listener with the
 * stored cursor position.
 */
package jp.co.brimeren.woman.topics.task;

import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.net.Uri;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Iterator;

import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.app.NewsApplication;
import jp.co.brimeren.woman.topics.provider.NewsContract;
import jp.co.brimeren.woman.topics.util.AppUtils;
import jp.co.brimeren.woman.topics.util.Log;
import jp.co.brimeren.woman.topics.util.RequestParams;
import jp.co.brimeren.woman.topics.util.SimpleHttpClient;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.entity.BufferedHttpEntity;
import org.apache.http.util.EntityUtils;

/**
 * Params are article maps with keys such as article_code, package, type, ad and title; the Result
 * maps each saved filename to the article map it came from.
 */
public class ClipDownloadTask extends android.os.AsyncTask<HashMap<String, String>, Integer, HashMap<String, HashMap<String, String>>>
    implements DialogInterface.OnCancelListener, AsyncTask.AsyncTaskNotifier {

    final String TAG = "DownloadTask";
    final int PORT = 80;
    private Context context;
    /**
     * Both flags are read once from integer resources in the constructor and are sent as strings
     * in every request URL.
     */
    private String isUseRawData;
    private String isGetRelatedArticle;
    /**
     * The download does not use this value; it is copied into every result so the listener can
     * tell which list position the task was started for.
     */
    private int cursorPosition;
    private AsyncTask.AsyncTaskCompleteListener listener = null;
    /**
     * Sent as the lazy parameter of every article URL.
     */
    private String IS_USE_LAZY_IMAGE_LOADING = "1";

    public ClipDownloadTask(Context context) {
        this.context = context;
        this.isGetRelatedArticle = String.valueOf(context.
                getResources().getInteger(R.integer.get_related_news));
        this.isUseRawData = String.valueOf(context.
                getResources().getInteger(R.integer.is_use_raw_data));
    }

    @Override
    public void setListener(AsyncTask.AsyncTaskCompleteListener listener) {
        this.listener = listener;
    }
 
    @Override
    public AsyncTask.AsyncTaskCompleteListener getListener() {
        return this.listener;
    }
    
    @Override
    protected void onPreExecute() {
        Log.d(TAG, "onPreExecute");
    }

    // AsyncTask<Params, Progress, Result>
    // : doInBackground(Params...) <- execute,  onPostExecute(Result)
    //                 onProgressUpdate(Progress...) <- publishProgress
    @Override
    protected HashMap<String, HashMap<String, String>> doInBackground(HashMap<String, String>... newsData) {
        // Keyed by filename, so one article adds up to four entries, and all of them point to the
        // same article map.
        HashMap<String, HashMap<String, String>> result = 
                new HashMap<String, HashMap<String, String>>();

        for (int i = 0; i < newsData.length; i++) {
            String[] uris = buildNewsUris(newsData[i]);
            String filename = null;
            for(int k = 0; k < uris.length; k++){
                // On failure downloadNews has already requested cancellation, so the framework
                // will not pass this map to onPostExecute.
                filename = downloadNews(uris[k]);
                result.put(filename, newsData[i]);
            }
        }

        return result;
    }

    private String downloadNews(String uri){                
        // should assert the String
        Log.v("uri", String.valueOf(uri));
        // download returns null for a status of 300 or above, for a missing entity, or after an
        // IOException; the data is then null and the task cancels.
        String response = download(uri);
        // getBytes uses the platform default charset.
        byte[] data = response != null ? response.getBytes() : null;
        
        if(data == null) {
            onCancel(null);
            return null;
        }
        
        String filename = null;
        try {
            filename = URLEncoder.encode(uri, "UTF-8");
        } catch (UnsupportedEncodingException e1) {                     
            onCancel(null);
        }    
        
        FileOutputStream fos = null;
        try {
            // MODE_PRIVATE replaces an existing file of the same name, so clipping the same
            // article and style again overwrites its file.
            fos = context.openFileOutput(filename, Context.MODE_PRIVATE);    
        } catch (FileNotFoundException e) {
            Log.w(getClass().getName(), "Clip File Not Found");
            onCancel(null);
            return null;
        }

        try {
            fos.write(data);
        } catch (IOException e) {
            Log.w(getClass().getName(), "Clip File Write Failed");
            onCancel(null);
        } finally{
            if (fos != null){
                try {
                    fos.close();
                } catch (IOException e) {
                    onCancel(null);
                }
            }
        }
        
        return filename;
    }
    
    /**
     * Returns four URLs in the order black, pink, blue, green, which differ only in style.
     * addClipRow derives one clip id per style, and ClipRemoveTask.buildNewsIds rebuilds the same
     * four ids from the same theme values.
     */
    private String[] buildNewsUris(HashMap<String, String> newsData) {
        final String newsCode = newsData.get("article_code");
        final String packageCategory = newsData.get("package");
        final String related = isGetRelatedArticle;
        final String raw = isUseRawData;
        final String type = newsData.get("type");
        final String ad_type = newsData.get("ad");
        
        final Resources res = context.getResources();
        
        // The double-brace initializer captures the final locals above; domain and version are
        // fixed values.
        HashMap<String, String> params = new HashMap<String, String>() {
            {    
                put("key",          res.getString(R.string.api_key));
                put("article_code", newsCode);
                put("package",      packageCategory);
                put("related",      related);
                put("raw",          raw);
                put("lazy" ,        IS_USE_LAZY_IMAGE_LOADING);
                put("style" ,       res.getString(R.string.pref_theme_black_value));
                put("type",         type);
                put("ad",           ad_type); 
                put("domain",       "w");
                put("version",      "1.2.3");
            }
        };

        Uri newsUriBlack = NewsContract.News.buildNewsArticleHttpUri(params);

        // params is changed in place, so each Uri must be built before the next style value is
        // put.
        params.remove("style");
        params.put("style", res.getString(R.string.pref_theme_pink_value));

        Uri newsUriPink = NewsContract.News.buildNewsArticleHttpUri(params);
        
        params.remove("style");
        params.put("style", res.getString(R.string.pref_theme_blue_value));
        
        Uri newsUriBlue = NewsContract.News.buildNewsArticleHttpUri(params);
        
        params.remove("style");
        params.put("style", res.getString(R.string.pref_theme_green_value));
        
        Uri newsUriGreen = NewsContract.News.buildNewsArticleHttpUri(params);
        
        String[] uris = new String[] {
            newsUriBlack.toString(), 
            newsUriPink.toString(), 
            newsUriBlue.toString(),
            newsUriGreen.toString()};

        return uris;
    }
    
    /**
     * Sends one GET with a version header and a User-Agent that carries the app version name, and
     * returns the body as a string only on success.
     */
    private String download(String uri) {
        String response = null;

        // Create new HttpClient and add headers
        SimpleHttpClient httpClient = new SimpleHttpClient();
        httpClient.addHeader("X_EXNEWS_VERSION", AppUtils.getVersionName(context));
        httpClient.addHeader("User-Agent", "Excite Woman topics for Android "
                + AppUtils.getVersionName(context));
        RequestParams httpParams = new RequestParams();
        httpParams.put("key", context.getResources().getString(R.string.api_key));
        
        try{
            final HttpResponse res = httpClient.get(uri, httpParams);

            // Read Response
            final StatusLine status = res.getStatusLine();

            HttpEntity entity = null;
            // Any status below 300 counts as success. For example, 200 passes, while 304 or 404
            // leaves the entity null and the response null. BufferedHttpEntity reads the whole
            // body before it is converted.
            if (status.getStatusCode() < 300) {
                HttpEntity temp =  res.getEntity();
                if (temp != null) {
                    entity  = new BufferedHttpEntity(temp);
                }
            }
            response = entity != null ? EntityUtils.toString(entity) : null;
        } catch (IOException e) {
            // An IOException only requests cancellation; the response stays null, so the caller
            // treats it as a failed download.
            onCancel(null);
        }
        return response;
    }

    @Override
    protected void onCancelled() {
        Log.v(getClass().getName(), "onCancelled");

        final AsyncDownloadTaskResult taskResult = new AsyncDownloadTaskResult();
        taskResult.id = getClass().getName();
        taskResult.result = false;
        taskResult.cursorPosition = cursorPosition;
        
        if(listener != null)
            listener.onAsyncTaskComplete(taskResult);
    }
    
    /**
     * A non-static inner class, so each instance refers to its task; id is the task's class name,
     * which lets a shared listener tell which task finished.
     */
    public class AsyncDownloadTaskResult implements AsyncTask.AsyncTaskResult {
        public  String id= null;
        public  Boolean result = null;
        public  int cursorPosition;
    }

    @Override
    protected void onPostExecute(HashMap<String, HashMap<String, String>> data) {
        // Rows are inserted one filename at a time. The first failure stops the loop, so rows
        // already inserted stay, and the listener gets false.
        Iterator<String> it = data.keySet().iterator();
        while(it.hasNext()){
            String filename = it.next();
            HashMap<String, String> newsData = data.get(filename);
            if(!addClipRow(filename, newsData)){
                onCancelled();
                return;
            }
        }

        final AsyncDownloadTaskResult taskResult = new AsyncDownloadTaskResult();
        taskResult.id = getClass().getName();
        taskResult.result = true;
        taskResult.cursorPosition = cursorPosition;
        
        if(listener != null)
            listener.onAsyncTaskComplete(taskResult);
    }

    /**
     * Returns false only when publish_end_date cannot be parsed; otherwise it inserts one clip row
     * and returns true.
     */
    private boolean addClipRow(String filename,
            HashMap<String, String> newsData) {
        String title       = newsData.get("title");
        String newscode    = newsData.get("article_code");
        String sourceName  = newsData.get("source_name");
        String newsdate    = newsData.get("publish_start_date"); 
        String category    = newsData.get("package");
        String thumbnail   = newsData.get("thumb");
        String expireDate  = newsData.get("publish_end_date");
        
        // Decoding the filename gives back the request URL, and its style query parameter tells
        // which of the four variants this file holds. The one-argument decode uses the platform
        // default encoding.
        String style = Uri.parse(URLDecoder.decode(filename)).getQueryParameter("style");
        
        String clipId = NewsContract.Clip.getClipId(newsData.get("article_code"), style);
        
        String type = newsData.get("type");
        
        // A blank or whitespace-only end date is treated as absent, and the column is stored as
        // null.
        expireDate = expireDate != null && expireDate.trim().equals("") 
                ? null : expireDate;
        SimpleDateFormat df = 
                new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Long date;
        if(expireDate != null){
            try {
                date = df.parse(expireDate).getTime();
                Log.v("date", date.toString());
                Log.v("expireDate", expireDate);
                expireDate = date == 0 ? null : date.toString();
            } catch (ParseException e) {
                return false;
            }
        } 

        final ContentValues cv = new ContentValues();
        cv.put("clip_id", clipId);
        cv.put("file_name", filename);
        cv.put("article_code", newscode);
        cv.put("title", title);
        cv.put("source_name", sourceName);
        cv.put("publish_start_date", newsdate);
        cv.put("package", category);
        cv.put("thumb", thumbnail);
        cv.put("style", style);
        cv.put("expire_date", expireDate);
        // created_at is the insertion time in epoch milliseconds.
        cv.put("created_at", System.currentTimeMillis());
        cv.put("type", type);
        
        context.getContentResolver().insert(
                NewsContract.Clip.CONTENT_URI, cv);
        return true;
    }

    /**
     * cancel(false) does not interrupt the thread: the running download loop goes on, and only the
     * final callback changes from onPostExecute to onCancelled.
     */
    public void onCancel(DialogInterface dialog) {
        Log.v(getClass().getName(), "onCancell");
        cancel(false);
    }

    public void setCursorPosition(int position) {
        cursorPosition = position;
    }
    
    /**
     * Sets the cursor position before execute so that both result callbacks carry it, and hands
     * the task to the application before starting it with the one article map.
     */
    public static void startDownloadAsyncTask(NewsApplication app, HashMap<String, String> newsData, int cursorPosition){
        ClipDownloadTask task = new ClipDownloadTask(app);
        task.setCursorPosition(cursorPosition);
        app.setTask(task);
        task.execute(newsData);
    }
}
