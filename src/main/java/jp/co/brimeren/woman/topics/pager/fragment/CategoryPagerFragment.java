/*
 * Shows article categories as a swipeable pager with a tab strip, and reports each page the user
 * lands on to analytics and to the presenter. onCreateView registers this fragment as the
 * presenter's view and then builds the pager, so the injected fields must already be set by then.
 * An optional destination category from the arguments can replace the adapter's start page.
 * onResume announces the current page again, and onDestroyView removes the page listener.
 */
package jp.co.brimeren.woman.topics.pager.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.nshmura.recyclertablayout.RecyclerTabLayout;

import jp.co.brimeren.woman.topics.R;
import jp.co.brimeren.woman.topics.analytics.model.ListCategory;
import jp.co.brimeren.woman.topics.application.category.CategoryLookup;
import jp.co.brimeren.woman.topics.application.component.FragmentComponent;
import jp.co.brimeren.woman.topics.application.fragment.BaseFragment;

import app.analytics.tracking.AnalyticsTracker;
import deeplink.navigation.WebPageOpener;
import app.topics.pager.TopicsPagerAdapter;
import app.topics.list.presenter.CategoryPagerPresenter;
import app.topics.list.view.CategoryView;

public class CategoryPagerFragment extends BaseFragment implements CategoryView {

    /**
     * Bundle key written by newInstance and read back in setUpPager.
     */
    private static String destinationCategoryKey = "KEY_DESTINATION_CATEGORY";
    /**
     * Created in setUpPager. onResume and the page listener both read it, so they depend on
     * onCreateView having run first.
     */
    private TopicsPagerAdapter pagerAdapter;

    @BindView(R.id.category_tab)
    RecyclerTabLayout mTabLayout;

    @BindView(R.id.list_viewpager)
    ViewPager mViewPager;

    /**
     * Filled in by CategoryPagerFragmentInjector rather than by view binding. It gets
     * selectCategory whenever a page is selected and on every resume.
     */
    CategoryPagerPresenter presenter;

    AnalyticsTracker analytics;

    CategoryLookup categoryLookup;

    WebPageOpener webLinkOpener;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_article_list_pager;
    }

    @Override
    protected void injectComponent(FragmentComponent component) {
        component.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must come first, because setUpPager dereferences mViewPager and mTabLayout, and those
        // come from the inflated layout.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        presenter.setView(this);
        setUpPager();
        return v;
    }

    private void setUpPager() {
        pagerAdapter = new TopicsPagerAdapter(getChildFragmentManager(), categoryLookup);
        mViewPager.setAdapter(pagerAdapter);
        // The adapter is set before the tabs are attached, so setUpWithViewPager sees the
        // adapter's pages. The start page is whatever the adapter reports for 0.
        mViewPager.setCurrentItem(pagerAdapter.getStartPosition(0));
        mTabLayout.setUpWithViewPager(mViewPager);

        // The listener is added before any destination jump below, so a jump that changes the page
        // also goes through onPageSelected and is tracked.
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // The page title is the one key handed to both analytics and the presenter.
                analytics.trackTopCategoryScreen(getActivity(), pagerAdapter.getPageTitle(position));
                presenter.selectCategory(pagerAdapter.getPageTitle(position));
            }

        });

        // getArguments() is used without a check, so the fragment relies on being built through
        // newInstance. For example, newInstance(null) stores null, getString returns null, and the
        // start page stays.
        String destinationCategory = getArguments().getString(destinationCategoryKey);
        if (destinationCategory == null) {
            return;
        }

        // A transition link takes precedence over the plain category name.
        ListCategory category = ListCategory.valueOf(destinationCategory);
        // If fromTransitionLink recognises the string, that category's page is shown. Otherwise
        // the page for the valueOf match is shown.
        ListCategory transitionCategory = ListCategory.fromTransitionLink(destinationCategory);
        if (transitionCategory != null) {
            mViewPager.setCurrentItem(pagerAdapter.getCategoryPosition(transitionCategory));
        }
        else if (category != null) {
            mViewPager.setCurrentItem(pagerAdapter.getCategoryPosition(category));
        }
    }

    /**
     * Stores the destination under destinationCategoryKey. The value may be null, which keeps the
     * adapter's start page.
     */
    public static CategoryPagerFragment newInstance(String destinationCategory) {
        CategoryPagerFragment fragment = new CategoryPagerFragment();
        Bundle args = new Bundle();

        args.putString(destinationCategoryKey, destinationCategory);
        fragment.setArguments(args);

        return fragment;
    }

    @OnClick(R.id.toolbar_title_logo)
    void onLogoClick() {
        // The click is forwarded to the presenter instead of being handled here. Opening the page
        // happens in openLogoLink, a CategoryView method.
        presenter.onLogoClick();
    }

    @Override
    public void openLogoLink() {
        webLinkOpener.openUrl(getActivity(), "https://topics.example/baby/");
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPageSelected fires only when the page changes, so returning to the same page would
        // otherwise report nothing to the presenter.
        presenter.selectCategory(pagerAdapter.getPageTitle(mViewPager.getCurrentItem()));
    }

    @Override
    public void onDestroyView() {
        // Listeners are cleared before super.onDestroyView(), so the pager no longer calls into analytics or
        // the presenter after this.
        mViewPager.clearOnPageChangeListeners();
        super.onDestroyView();
    }

}
