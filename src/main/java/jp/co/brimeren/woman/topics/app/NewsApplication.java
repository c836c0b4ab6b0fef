package jp.co.brimeren.woman.topics.app;

import android.app.Application;

import com.google.inject.util.Modules;

import jp.co.brimeren.woman.topics.config.NewsModule;
import jp.co.brimeren.woman.topics.task.AsyncTask;

import roboguice.RoboGuice;

public class NewsApplication extends Application {

	/**
	 * この {@link NewsApplication} インスタンス.
	 */
	private static NewsApplication instance = null;

	private AsyncTask.AsyncTaskNotifier task = null;

	/*
	 * (非 Javadoc)
	 * @see android.app.Application#onCreate()
	 */
	@Override
	public void onCreate() {

		// getApplication returns null until this has run.
		instance = this;

		// no annotation database is generated (RoboBlender does not run): RoboGuice scans by reflection
		RoboGuice.setUseAnnotationDatabases(false);
		// override default RoboGuice module
		RoboGuice.getOrCreateBaseApplicationInjector(this, RoboGuice.DEFAULT_STAGE,
				Modules.override(RoboGuice.newDefaultRoboModule(this)).with(
						new NewsModule(this))
				);
	}

	/**
	 * この {@link NewsApplication} インスタンスを取得する.
	 *
	 * @return　この {@link NewsApplication} インスタンス
	 */
	public static synchronized NewsApplication getApplication() {
		return instance;
	}

	public void setTask(AsyncTask.AsyncTaskNotifier task) {
		this.task = task;
	}

	/**
	 * Notify Activity of AsyncTask was completed.
	 *
	 * @param listener
	 */
	public void setAsyncTaskCompleteListener(AsyncTask.AsyncTaskCompleteListener listener) {
		// If no task has been set, the listener is dropped without notice.
		if(task != null) {
			task.setListener(listener);
		}
	}

}
