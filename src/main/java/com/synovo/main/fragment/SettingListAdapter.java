/*
 * Adapter for the top-level settings list, which holds one entry, the language label. Tapping a
 * row swaps in LanguageListFragment and adds the swap to the back stack, so back returns to this
 * list.
 */
package com.synovo.main.fragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.synovo.android.R;
import com.synovo.main.SettingActivity;

import java.util.ArrayList;
import java.util.List;

public class SettingListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;

    private List<String> list;

    private OnItemClickListener mItemClickListener;

    SettingListAdapter(Context context) {
        mContext = context;

        list = new ArrayList< String >();

        // Unlike the language adapter's addList, this one notifies on every add.
        addList( mContext.getString( R.string.txt_language ) );
    }

    interface OnItemClickListener {
        void onItemClick(String id);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the language row layout, so rows depend on its txt_lang and layout ids.
        View view = LayoutInflater.from( parent.getContext() ).inflate( R.layout.list_item_language, parent, false );
        return new ItemHolder( view );
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ((ItemHolder) holder).bind( mContext, list.get( position ), position );
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    void setList(List<String> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    void addList(String item) {
        this.list.add( item );
        notifyDataSetChanged();
    }

    void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    private class ItemHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        TextView txt_lang;

        ItemHolder(View itemView) {
            super( itemView );
            txt_lang = (TextView) itemView.findViewById( R.id.txt_lang );
            layout = (LinearLayout) itemView.findViewById( R.id.layout );
        }

        /**
         * Every row opens the language page whatever the item or position, because only one entry
         * exists.
         */
        void bind(final Context mContext, final String item, final int position) {
            txt_lang.setText( item );

            layout.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LanguageListFragment fragment = LanguageListFragment.newInstance();

                    ((SettingActivity) mContext).getSupportFragmentManager().beginTransaction()
                            .replace( R.id.container_list, fragment )
                            .addToBackStack( null )
                            .commit();
                }
            } );
        }
    }
}
