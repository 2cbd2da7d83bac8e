/*
 * Shows dataAllCount items as pages of eight cells, two rows of four, each inflated from a layout
 * with an image and a text. show installs an adapter that builds each page when ViewPager asks for
 * it, calling the bind listener for each cell and sending clicks to the click listener with the
 * item's overall position. onMeasure sizes the pager to its tallest attached page unless the
 * height is exact.
 */
package com.example.library.widget.timi_gridpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.example.library.R;

/***
 * 分页宫格：每页两行四列的图标加文字，数据多于一页时左右滑动翻页
 */
public class GridPager extends ViewPager {
    private static final int ROW_COUNT = 2;
    private static final int COLUMN_COUNT = 4;
    private static final int PAGE_SIZE = ROW_COUNT * COLUMN_COUNT;
    /**
     * Read live by the adapter, so changing it after show affects pages built later.
     */
    private int dataAllCount;
    private ItemBindDataListener itemBindDataListener;
    private GridItemClickListener gridItemClickListener;

    public GridPager(Context context) {
        super(context);
    }

    public GridPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridPager setDataAllCount(int dataAllCount) {
        this.dataAllCount = dataAllCount;
        return this;
    }

    public GridPager setItemBindDataListener(ItemBindDataListener itemBindDataListener) {
        this.itemBindDataListener = itemBindDataListener;
        return this;
    }

    public GridPager setGridItemClickListener(GridItemClickListener gridItemClickListener) {
        this.gridItemClickListener = gridItemClickListener;
        return this;
    }

    /**
     * Call after the setters; each call installs a new adapter, which rebuilds the pages.
     */
    public void show() {
        setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // Rounds up: 17 items give (17 + 7) / 8 = 3 pages and 0 items give none.
                return (dataAllCount + PAGE_SIZE - 1) / PAGE_SIZE;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The page view itself is the key returned by instantiateItem.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int page) {
                View pageView = createPage(page);
                container.addView(pageView);
                return pageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    private View createPage(int page) {
        LinearLayout pageLayout = new LinearLayout(getContext());
        pageLayout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout row = null;
        // For 17 items, page 2 covers only position 16.
        int end = Math.min(dataAllCount, (page + 1) * PAGE_SIZE);
        for (int position = page * PAGE_SIZE; position < end; position++) {
            // A new row starts with the first item and after every fourth.
            if (row == null || row.getChildCount() == COLUMN_COUNT) {
                row = new LinearLayout(getContext());
                // With a weight sum of 4 and weight 1 per item, each cell is a quarter wide even
                // in a short last row.
                row.setWeightSum(COLUMN_COUNT);
                pageLayout.addView(row);
            }
            // Inflated with the row as parent but not attached, so the layout's params resolve
            // before addView sets the weighted ones.
            View item = LayoutInflater.from(getContext()).inflate(R.layout.lib_grid_pager_item, row, false);
            row.addView(item, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            if (itemBindDataListener != null) {
                // Receives the overall position, which is page * 8 plus the cell's index on the
                // page.
                itemBindDataListener.BindData((ImageView) item.findViewById(R.id.lib_grid_img),
                        (TextView) item.findViewById(R.id.lib_grid_text), position);
            }
            // Copied to a final local for the anonymous listener, as the loop variable changes.
            final int clickPosition = position;
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (gridItemClickListener != null) {
                        gridItemClickListener.click(clickPosition);
                    }
                }
            });
        }
        return pageLayout;
    }

    /**
     * ViewPager 默认不按内容计算高度，这里取各页中最高的一页
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only pages ViewPager has already attached as children are measured; with none, the
        // height is 0.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // An unspecified height lets each page report its full content height.
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            // The tallest page's height is passed to ViewPager as an exact size.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public interface ItemBindDataListener {
        void BindData(ImageView img, TextView tv, int position);
    }

    public interface GridItemClickListener {
        void click(int position);
    }
}
