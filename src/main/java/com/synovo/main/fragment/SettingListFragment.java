/*
 * First settings page: a pull-to-refresh list built with SettingListAdapter. It sets the
 * SettingActivity header to the settings title and wires a LinearLayoutManager with vertical
 * dividers. Refreshing reloads nothing; the spinner simply shows for one second.
 */
package com.synovo.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.synovo.android.R;
import com.synovo.main.SettingActivity;

public class SettingListFragment extends Fragment {
    private SettingListAdapter list_adapter;
    private RecyclerView recyeler_view;
    private LinearLayoutManager layout_manager;

    private SwipeRefreshLayout refresh;

    public static SettingListFragment newInstance() {
        return new SettingListFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate( R.layout.fragment_setting_list, container, false );

        // The retained instance survives configuration changes, but its views and adapter are
        // rebuilt in each onCreateView.
        setRetainInstance( true );
        setHasOptionsMenu( true );

        ((SettingActivity) getActivity()).setTitle( getResources().getString( R.string.settings ) );

        recyeler_view = (RecyclerView) view.findViewById( R.id.recycler_list );
        // Created before setUpRecyclerView attaches it; swapping these calls would attach a null
        // adapter.
        list_adapter = new SettingListAdapter( getContext() );

        refresh = (SwipeRefreshLayout) view.findViewById( R.id.swipe_recycler_list );
        refresh.setOnRefreshListener( new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner stays visible until refresh() hides it, about one second later.
                refresh.setRefreshing( true );
                refresh();
            }
        } );

        setUpRecyclerView();
        return view;
    }

    public void refresh() {
        // The delayed hide runs through the looper of the thread that created this Handler.
        new Handler().postDelayed( new Runnable() {
            @Override
            public void run() {
                refresh.setRefreshing( false );
            }
        }, 1000 );
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Depends on onCreateView having set recyeler_view and list_adapter.
     */
    void setUpRecyclerView() {
        layout_manager = new LinearLayoutManager( getContext() );
        recyeler_view.setLayoutManager( layout_manager );
        recyeler_view.setAdapter( list_adapter );

        recyeler_view.addItemDecoration( new DividerItemDecoration( getContext(), DividerItemDecoration.VERTICAL ) );
        recyeler_view.addOnScrollListener( new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            }
        } );
    }
}
