/*
 * Guice bindings for the preference-file name and two named CategoryList lists. The application
 * given to the constructor is kept only so configure can build the list that leaves out "top".
 */
package jp.co.brimeren.woman.topics.config;

import android.app.Application;

import com.google.inject.AbstractModule;
import com.google.inject.Scopes;
import com.google.inject.name.Names;

import jp.co.brimeren.woman.topics.inject.CategoryList;

import roboguice.inject.SharedPreferencesName;

public class NewsModule extends AbstractModule{

    private Application application;

    public NewsModule(Application application) {
      super();
      this.application = application;
    }

    @Override
    protected void configure() {
      bindConstant().annotatedWith(SharedPreferencesName.class).to("jp.co.brimeren.woman.topics_preferences");
      // One shared instance, so a reloadCategories call on it is seen by every injection point.
      bind(CategoryList.class).annotatedWith(Names.named("categories")).to(CategoryList.class).in(Scopes.SINGLETON);
      bind(CategoryList.class).annotatedWith(Names.named("categories_without_top")).toInstance(new CategoryList(application, "top"));
    }
  }
