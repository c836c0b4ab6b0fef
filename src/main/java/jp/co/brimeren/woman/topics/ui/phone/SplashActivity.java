package jp.co.brimeren.woman.topics.ui.phone;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.TextView;

import com.crashlytics.android.Crashlytics;
import com.google.inject.Inject;

import java.util.Calendar;

import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.app.NewsDefine;
import jp.co.brimeren.woman.topics.provider.NewsContract;
import jp.co.brimeren.woman.topics.task.ImageCacheFileRemoveTask;
import jp.co.brimeren.woman.topics.util.AnalyticsUtils;
import jp.co.brimeren.woman.topics.util.NotifyingAsyncQueryHandler;

import roboguice.activity.RoboActivity;
import roboguice.inject.ContentView;
import roboguice.inject.InjectResource;
import roboguice.inject.InjectView;

@ContentView(R.layout.splash)
public class SplashActivity extends RoboActivity implements NotifyingAsyncQueryHandler.AsyncQueryListener { 
    
    private static final int ALREADY_CLEANED = 1;
    private static final int NOT_YET_CLEAN = 0;
    private NotifyingAsyncQueryHandler mAsyncHandler;
    @Inject private Handler handler;
    @InjectView(R.id.copyright) private TextView copyRightTextView;
    @Inject private SharedPreferences pref;
    @Inject private Resources resource;
    @InjectResource(R.string.pref_imageloader_compat) private String prefKey;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, and the @ContentView layout is
        // applied inside super.onCreate, so this call has to come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        Crashlytics.start(this);
        copyRightTextView.setText(getCopyrightString());
        // Built before deleteExpiredCaches, which uses it; this activity is the listener, so
        // completions arrive in onQueryComplete.
        mAsyncHandler = new NotifyingAsyncQueryHandler(this.getContentResolver(), this);
        deleteExpiredCaches();
        checkImageCache();
        // The list screen opens 1000 ms later whether or not the cache delete or image removal has
        // finished.
        handler.postDelayed(new SplashHandler(), 1000);
        AnalyticsUtils.trackEvent(this, "init", "init", getClass().getName(), 1);
    }
    
    private String getCopyrightString(){
        Calendar calendar = Calendar.getInstance();
        String copyRightMark = resource.getString(R.string.text_copyright_mark);
        String copyRightSince = resource.getString(R.string.text_copyright_year_since);
        String copyRightTo = String.valueOf(calendar.get(Calendar.YEAR));
        String copyRight = resource.getString(R.string.text_copyright);
        return copyRightMark + copyRightSince + copyRightTo + " " + copyRight;
    } 
    
    /**
     * 1 時間以上経過したキャッシュを削除.
     */
    private void deleteExpiredCaches() {
        // The token tags this delete for the handler; no cookie is passed, so the completion
        // callback gets null.
        int token = NewsDefine.ASYNC_TASK_TOKEN_SPLASH;
        Uri deleteUri = NewsContract.Caches.CONTENT_URI;
        // Cutoff is CACHE_LIMIT (one hour) before now. Rows whose created_at is below it are
        // deleted.
        String recCreatedAtFrom =
            String.valueOf(System.currentTimeMillis() - NewsDefine.CACHE_LIMIT);
        String selection = "created_at < ?";
        String[] selectionArgs = { recCreatedAtFrom };
        // Runs off the UI thread; nothing waits for it, and the result is ignored.
        mAsyncHandler.startDelete(token, null, deleteUri, selection, selectionArgs);
    }
    
    /**
     * Runs on the injected Handler; the list is reached through ACTION_VIEW on LIST_URI, and
     * finish() keeps the splash out of the back stack.
     */
    class SplashHandler implements Runnable{
        public void run() {
            Intent intent = new Intent(Intent.ACTION_VIEW, NewsContract.News.LIST_URI);
            startActivity(intent);
            finish();
        }
    }
    
    private void checkImageCache() {
        // The flag is an int that defaults to NOT_YET_CLEAN when absent; any value other than
        // ALREADY_CLEANED triggers the removal.
        int exeuted = pref.getInt(prefKey, NOT_YET_CLEAN);
        // 未実施の場合のみImageCacheのファイルを破棄する
        if (exeuted != ALREADY_CLEANED) {
            new ImageCacheFileRemoveTask(this).execute();
            // The flag is written as soon as the task starts, not when it ends, so later launches
            // skip the removal even if this run did not complete.
            pref.edit().putInt(prefKey, ALREADY_CLEANED).commit();
        }
    }

    /**
     * Required by AsyncQueryListener; the cache delete's completion needs no follow-up here.
     */
    @Override
    public void onQueryComplete(int token, Object cookie, Cursor cursor) {
    }
    
    @Override
    public void onStop() {
      super.onStop();
      // Fires whenever the splash stops, which includes handing off to the list screen, so
      // start-up hits are sent right away.
      AnalyticsUtils.dispatch(this);
    }
}
