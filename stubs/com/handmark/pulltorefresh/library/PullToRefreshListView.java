// Stand-in for the app's fork of the pull-to-refresh library (com.handmark.pulltorefresh, not served
// by any registry): a pull-to-refresh ListView. As in the fork, the list holds one (empty) header view
// above the items, so item positions start at 1; addFootView is the fork's addition.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class PullToRefreshListView extends PullToRefreshBase<ListView> {

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context, attrs);
        // The layout's attributes style the list; its id stays with this widget.
        listView.setId(View.NO_ID);
        listView.addHeaderView(new View(context), null, false);
        return listView;
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    public void addFootView(View view) {
        getRefreshableView().addFooterView(view);
    }
}
