/*
 * Declares the operations a list adapter offers over items of type T: reading its context and
 * backing list, replacing the data, inserting, refreshing, fetching and removing items by
 * position.
 */
package com.syrovio.garden.teacher.view.adapter.base;

import android.content.Context;

import java.util.List;

public interface IRecyclerAdapter<T> {
    Context getContext();

    List<T> getDataList();

    void replaceData(List<T> data);

    void insertItem(T item);

    void insertItem(T item, int position);

    void updateItems(int starPosition, int itemCount);

    void updateAll();

    void insertItems(List<T> item);

    void insertItems(List<T> item, int position);

    T getItem(int position);

    void removeItem(int position);

    void removeAll();
}
