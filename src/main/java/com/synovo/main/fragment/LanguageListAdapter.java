/*
 * Adapter for the language list. It holds three fixed entries, English, Korean and Chinese, in
 * that order, each with a display label, a view tag and a language code. Tapping a row stores that
 * code in LanguageUtil and applies the locale straight away.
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
import com.synovo.utils.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

public class LanguageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;

    private List<Language> list;

    private OnItemClickListener mItemClickListener;

    LanguageListAdapter(Context context) {
        mContext = context;

        // addList does not notify, so the constructor fills the list first and then notifies once.
        list = new ArrayList< Language >();
        Language obj = new Language();

        obj.lang = mContext.getString(R.string.lang_en);
        obj.tag = "lang_en";
        obj.code = "en";
        addList(obj);

        obj = new Language();
        obj.lang = mContext.getString(R.string.lang_ko);
        obj.tag = "lang_ko";
        obj.code = "ko";
        addList(obj);

        obj = new Language();
        obj.lang = mContext.getString(R.string.lang_zh);
        obj.tag = "lang_zh";
        obj.code = "zh";
        addList(obj);

        notifyDataSetChanged();
    }

    interface OnItemClickListener {
        void onItemClick(String id);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_language, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ((ItemHolder)holder).bind(mContext, list.get(position), position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces the list reference, so later addList calls modify the caller's list.
     */
    void setList(List<Language> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    void addList(Language item) {
        this.list.add(item);
    }

    void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    /**
     * lang is the localised label shown in the row, tag is set as the TextView's tag, and code is
     * the value passed to LanguageUtil.setLanguage.
     */
    class Language {
        String lang;
        String tag;
        String code;
    }

    private class ItemHolder extends RecyclerView.ViewHolder {
        LinearLayout layout;
        TextView txt_lang;

        ItemHolder(View itemView) {
            super(itemView);
            txt_lang = (TextView) itemView.findViewById(R.id.txt_lang);
            layout = (LinearLayout) itemView.findViewById(R.id.layout);
        }

        /**
         * Bound again on each recycle, so the click listener always captures the item now at this
         * position.
         */
        void bind(final Context mContext, final Language item, final int position) {
            txt_lang.setText(item.lang);
            txt_lang.setTag(item.tag);

            layout.setOnClickListener( new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LanguageUtil.setLanguage(item.code);
                    // The code must be stored before setLocale runs.
                    LanguageUtil.setLocale();
                }
            } );
        }
    }
}
