/*
 * Generic RecyclerView adapter over an in-memory list; subclasses create view holders and fill
 * them through onBindData. Most mutators pair each list change with an item-level notify call so
 * RecyclerView can animate inserts, removals and moves. addItem(T), setData and clear refresh the
 * whole list instead.
 */
package com.garratra.auction.base;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * RecyclerView.Adapter基类
 * @param <T> Adapter绑定的数据类型
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter {
    protected LayoutInflater mInflater;

    protected List<T> mList = new ArrayList<>();

    protected final Context mContext;

    public BaseRecyclerAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return null != mList ? mList.size() : 0;
    }

    public T getItem(int position) {
        return null != mList && mList.size() > position ? mList.get(position)
                : null;
    }

    public void addData(List<T> dataList) {
        // Records the old size first so the inserted range starts there: 3 existing rows plus 2
        // new ones notify positions 3 and 4. An empty batch makes addAll return false and skips
        // the notify.
        int startIndex = mList.size();
        if (mList.addAll(dataList)) {
            notifyItemRangeInserted(startIndex, dataList.size());
        }
    }

    /**
     * Keeps the caller's list object itself rather than copying it.
     */
    public void setData(List<T> dataList) {
        mList = dataList;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        if (mList == null) {
            mList = new ArrayList<T>();
        }
        return mList;
    }

    /**
     * Appends the item and refreshes every row rather than notifying a single insert.
     */
    public void addItem(T item) {
        mList.add(item);
        notifyDataSetChanged();
    }

    public void addItem(int index, T item) {
        mList.add(index, item);
        notifyItemInserted(index);
    }

    public void remove(int position) {
        // With 5 rows, remove(2) notifies the removal at 2, then rebinds the 2 rows now at
        // positions 2 and 3 so their position arguments are current. remove(4) leaves 4 rows and
        // skips the rebind.
        mList.remove(position);

        // 添加从将Item移除动画
        notifyItemRemoved(position);
        if (position != getData().size()) { // 如果移除的是最后一个，忽略
            notifyItemRangeChanged(position, this.mList.size() - position);
        }
    }

    public void swapItem(int from, int to) {
        Collections.swap(mList, from, to);
        notifyItemMoved(from, to);
    }

    public void clear() {
        mList.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Positions past the end of the list skip binding and leave the holder's previous content.
        if (null != mList && mList.size() > position) {
            onBindData(holder, position, mList.get(position));
        }
    }

    /**
     * 子类实现此方法以完成数据绑定
     *
     * @param holder   ViewHolder
     * @param position Item在列表中的位置
     * @param data     绑定的数据
     */
    protected abstract void onBindData(RecyclerView.ViewHolder holder, int position, T data);
}
