// Stand-in for RecyclerTabLayout (com.nshmura:recyclertablayout, jcenter only): a horizontal RecyclerView of text
// tabs, one per page title of the ViewPager it is set up with; tapping a tab shows its page and the tab of the
// page shown is selected and scrolled to.
package com.nshmura.recyclertablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

/**
 * Tabs here are plain TextViews with no indicator, and no rtl_ attribute is read, unlike the
 * library, which draws an indicator under the selected tab and styles its tabs from those
 * attributes.
 */
public class RecyclerTabLayout extends RecyclerView {

    public RecyclerTabLayout(Context context) {
        this(context, null);
    }

    public RecyclerTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    public void setUpWithViewPager(final ViewPager viewPager) {
        final Adapter<ViewHolder> adapter = new Adapter<ViewHolder>() {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView tab = new TextView(parent.getContext());
                tab.setGravity(Gravity.CENTER);
                return new ViewHolder(tab) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
                TextView tab = (TextView) holder.itemView;
                tab.setText(viewPager.getAdapter().getPageTitle(position));
                tab.setSelected(position == viewPager.getCurrentItem());
                tab.setOnClickListener(v -> viewPager.setCurrentItem(holder.getAdapterPosition()));
            }

            @Override
            public int getItemCount() {
                return viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
            }
        };
        setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                adapter.notifyDataSetChanged();
                scrollToPosition(position);
            }
        });
        scrollToPosition(viewPager.getCurrentItem());
    }
}
