/*
 * Removes a clipped article. For each article map it derives the four clip ids (one per style),
 * looks up each clip's stored file and row id through the content provider, and deletes the file
 * on the background thread. onPostExecute then deletes the collected row ids from the clips table
 * through a writable database on the main thread. A clip id with no matching row is skipped.
 */
package jp.co.brimeren.woman.topics.task;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;

import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.provider.NewsContract;
import jp.co.brimeren.woman.topics.provider.NewsDatabase;

public class ClipRemoveTask extends android.os.AsyncTask<HashMap<String, String>, Integer, ArrayList<String>>
    implements DialogInterface.OnCancelListener {

    public final String TAG = "DownloadTask";
    private Context context;

    public final String FILENAME = "fileName";
    public final String ID = "_id";
    
    public ClipRemoveTask(Context context) {
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        Log.d(TAG, "onPreExecute");
    }

    // AsyncTask<Params, Progress, Result>
    // : doInBackground(Params...) <- execute,  onPostExecute(Result)
    //                 onProgressUpdate(Progress...) <- publishProgress
    @Override
    protected ArrayList<String> doInBackground(HashMap<String, String>... newsData) {
        // Holds the row ids of clips whose file deletion was attempted; the return value of
        // deleteFile is not checked, so a file that is already gone still adds its id.
        ArrayList<String> result = new ArrayList<String>();

        for (int i = 0; i < newsData.length; i++) {
            String[] ids = buildNewsIds(newsData[i]);
            
            for(int k = 0; k < ids.length; k++){
                HashMap<String, String> clipData = getClipFileName(ids[k]);
                if(clipData != null){
                    String filename = clipData.get(FILENAME);
                    Log.v("filename", filename);
                    context.deleteFile(clipData.get(FILENAME));
                    result.add(clipData.get(ID));
                } 
            }
        }

        return result;
    }

    /**
     * Returns _id and file_name of the first row that matches the clip id, or null when the query
     * gives no cursor or an empty one.
     */
    private HashMap<String, String> getClipFileName(String id) {
        final String clipId = id;
        HashMap<String, String> clipItemParams = new HashMap<String, String>() {
            {
                put("clip_id", clipId);
            }
        };
        
        final Uri contentUriClipItem = NewsContract.Clip.buildClipFilenameUri(clipItemParams);
        final String[] projection = 
            new String[] {
                        "_id",
                        "file_name"
            };
        final Cursor clipItemCursor = 
            context.getContentResolver().query(contentUriClipItem, projection, null, null, null);
            
        HashMap<String, String> result = null;
        
        if(clipItemCursor != null) {
            clipItemCursor.moveToFirst();
            // only the first row is used; an empty cursor leaves the result null
            while(!clipItemCursor.isAfterLast()){
                final String _id = clipItemCursor.getString(clipItemCursor.getColumnIndex("_id"));
                final String fileName = clipItemCursor.getString(clipItemCursor.getColumnIndex("file_name"));
                result = new HashMap<String, String>() {
                    {
                        put(ID, _id);
                        put(FILENAME, fileName);
                    }
                };
                break;
            }
            clipItemCursor.close();
        }
        return result;
    }
    
    /**
     * The order and style values match ClipDownloadTask.buildNewsUris, so the ids cover every
     * variant that the download can save.
     */
    private String[] buildNewsIds(HashMap<String, String> newsData) {
        String newsCode = newsData.get("article_code");
        String black = context.getResources().getString(R.string.pref_theme_black_value);
        String pink = context.getResources().getString(R.string.pref_theme_pink_value);
        String blue = context.getResources().getString(R.string.pref_theme_blue_value);
        String green = context.getResources().getString(R.string.pref_theme_green_value);
        String[] clipIds = new String[] {
            NewsContract.Clip.getClipId(newsCode, black), 
            NewsContract.Clip.getClipId(newsCode, pink), 
            NewsContract.Clip.getClipId(newsCode, blue),
            NewsContract.Clip.getClipId(newsCode, green)
        };
        
        return clipIds;
    }
    
    @Override
    protected void onProgressUpdate(Integer... values) {
        Log.d(TAG, "onProgressUpdate - " + values[0]);
    }

    @Override
    protected void onCancelled() {
        Log.d(TAG, "onCancelled");

    }

    @Override
    protected void onPostExecute(ArrayList<String> result) {
        // Each id is bound as a parameter, not concatenated into the SQL. An empty list still
        // opens and closes the database.
        NewsDatabase dbHandler = new NewsDatabase(context);
        final SQLiteDatabase db = dbHandler.getWritableDatabase();
        String sqlDelete = "DELETE FROM clips WHERE _id =?";
        for(int i = 0; i < result.size(); i++){
            String[] bindArgs = new  String[] {result.get(i)};
            db.execSQL(sqlDelete, bindArgs);
        }
        db.close();
    }


    /**
     * cancel(true) may interrupt the background thread. Once the task is cancelled, onPostExecute
     * does not run, so files already deleted keep their rows.
     */
    public void onCancel(DialogInterface dialog) {
        Log.d(TAG, "Dialog onCancell... calling cancel(true)");
        cancel(true);
    }
}
