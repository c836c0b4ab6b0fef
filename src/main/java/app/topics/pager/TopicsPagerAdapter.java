/*
 * Feeds a looping category pager: it reports 1000 virtual pages per category and folds each
 * virtual position back onto a real index in the CategoryLookup, from which it picks the page
 * fragment and title.
 */
package app.topics.pager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import jp.co.brimeren.woman.topics.analytics.model.ListCategory;
import jp.co.brimeren.woman.topics.application.category.CategoryLookup;
import jp.co.brimeren.woman.topics.list.fragment.ArticleListFragment;
import jp.co.brimeren.woman.topics.list.fragment.RankingFragment;
import jp.co.brimeren.woman.topics.list.fragment.SeriesListFragment;
import jp.co.brimeren.woman.topics.list.fragment.TimelineFragment;

public class TopicsPagerAdapter extends FragmentPagerAdapter {
    private CategoryLookup categories;

    public TopicsPagerAdapter(FragmentManager fm, CategoryLookup categories) {
        super(fm);
        this.categories = categories;
    }

    /**
     * Needs a non-empty lookup, since size is the divisor; with 5 categories, position 2503 maps
     * to index 3.
     */
    private int toCategoryIndex(int position) {
        return position % categories.size();
    }

    @Override
    public Fragment getItem(int position) {
        String id = categories.keyAt(toCategoryIndex(position));
        // A key passing several tests gets the first matching fragment; only series and article
        // pages receive the key.
        if (categories.isDefaultKey(id)) {
            return TimelineFragment.create();
        } else if (categories.isSelectedKey(id)) {
            return RankingFragment.newInstance();
        } else if (categories.isHiddenKey(id)) {
            return SeriesListFragment.create(id);
        } else {
            return ArticleListFragment.newInstance(id);
        }
    }

    // Middle of the virtual page range, so paging can loop in both directions.
    public int getStartPosition(int position) {
        // size*1000/2 is size*500, a multiple of size, so with 5 categories and position 2 this
        // gives 2502, which folds back to index 2.
        return (categories.size() * 1000) / 2 + position;
    }

    @Override
    public String getPageTitle(int position) {
        position = toCategoryIndex(position);
        return categories.nameAt(position);
    }

    public int getCategoryPosition(ListCategory category) {
        return categories.indexOfCategory(category);
    }

    @Override
    public int getCount() {
        return 1000 * categories.size();
    }
}
