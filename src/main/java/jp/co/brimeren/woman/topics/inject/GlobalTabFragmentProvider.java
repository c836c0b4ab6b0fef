/*
 * Guice provider that looks up the global tab fragment by its layout id only once, in the
 * constructor, using the injected FragmentManager. Every get returns that same reference, which is
 * null if the fragment was not in the manager when the provider was built.
 */
package jp.co.brimeren.woman.topics.inject;

import android.app.Application;
import android.support.v4.app.FragmentManager;

import com.google.inject.Inject;
import com.google.inject.Provider;

import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.ui.GlobalTabFragment;
import jp.co.brimeren.woman.topics.util.Log;

public class GlobalTabFragmentProvider implements Provider<GlobalTabFragment> {

    private GlobalTabFragment globalTab;

    @Inject
    public GlobalTabFragmentProvider (Application application, FragmentManager fragmentManager) {
        Log.v(getClass().getName(), String.valueOf(fragmentManager));
        globalTab = (GlobalTabFragment) fragmentManager.findFragmentById(R.id.global_tab_fragment);
    }

    @Override
    public GlobalTabFragment get() {
        return globalTab;
    }

}
