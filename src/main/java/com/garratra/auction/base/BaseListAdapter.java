/*
 * Generic BaseAdapter over an in-memory list; subclasses render rows by overriding getView. Each
 * mutator except removeItem calls notifyDataSetChanged so the attached list redraws. Count and
 * item lookup treat a null list as empty.
 */
package com.garratra.auction.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class BaseListAdapter<T> extends BaseAdapter {
    protected List<T> mList = new ArrayList<T>();
    protected Context mContext;
    private LayoutInflater mInflater;

    public BaseListAdapter(Context context) {
        mContext = context;
    }

    /**
     * Caches the inflater from the first context passed, and later calls return it whatever
     * context they pass.
     */
    protected LayoutInflater getLayoutInflater(Context context) {
        if (null == mInflater) {
            mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        return mInflater;
    }

    @Override
    public int getCount() {
        return null != mList ? mList.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return null;
    }

    /**
     * Positions at or past the end return null instead of throwing.
     */
    @Override
    public T getItem(int position) {
        return null != mList && mList.size() > position ? mList.get(position)
                : null;
    }

    public List<T> getData() {
        if (mList == null) {
            mList = new ArrayList<T>();
        }
        return mList;
    }

    /**
     * Keeps the caller's list object itself, so later changes to it show after the next notify.
     * Passing null makes the count 0, and the add methods then skip adding.
     */
    public void setData(List<T> dataList) {
        mList = dataList;
        notifyDataSetChanged();
    }

    public void addData(List<T> dataList) {
        if (mList != null && dataList != null && !dataList.isEmpty()) {
            mList.addAll(dataList);
        }
        notifyDataSetChanged();
    }
    /**
     * Inserts the whole batch before the existing rows, keeping the batch's own order.
     */
    public void addTopData(List<T> dataList) {
        if (mList != null && dataList != null && !dataList.isEmpty()) {
            mList.addAll(0, dataList);
        }
        notifyDataSetChanged();
    }

    public void addItem(T item){
        if (mList != null) {
            mList.add(item);
        }
        notifyDataSetChanged();
    }

    public void addItem(int index,T item){
        if (mList != null) {
            mList.add(index,item);
        }
        notifyDataSetChanged();
    }
    /**
     * Removes the first equal element without notifying, so the view refreshes only on a later
     * notify call.
     */
    public void removeItem(Object item) {
        if (mList != null) {
            mList.remove(item);
        }
    }

    public void clear() {
        if (mList != null) {
            mList.clear();
        }
        notifyDataSetChanged();
    }
}
