package com.valbevan.thirumalaparentapp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.valbevan.thirumalaparentapp.databinding.NewsItemBinding;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * Binds each Article to the events_item layout through data binding, giving every row an
 * ArticleViewModel1 built with the adapter's context.
 */
public class EventsFragmentAdapter extends RecyclerView.Adapter<EventsFragmentAdapter.BindingHolder> {

    private List<Article> mArticles;
    private Context mContext;
    JSONArray datas = null;
    ArrayList<String> data = new ArrayList<>();

    public EventsFragmentAdapter(List<Article> articles, Context context) {
        mArticles = articles;
        mContext = context;
    }

    // Provide a reference to the views for each data item
    public static class BindingHolder extends RecyclerView.ViewHolder {
        private NewsItemBinding binding;

        public BindingHolder(NewsItemBinding mbinding) {
            // The holder's root view is the binding's contactCard.
            super(mbinding.contactCard);
            binding = mbinding;
        }
    }

    // Create new views (invoked by the layout manager)
    @NonNull
    @Override
    public BindingHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        NewsItemBinding newsItemBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.events_item, parent, false);
        return new BindingHolder(newsItemBinding);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(BindingHolder holder, final int position) {

        // A fresh view model is created on every bind, so no state carries over from a recycled
        // row.
        holder.binding.setAvm(new ArticleViewModel1(mArticles.get(position), mContext));

    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mArticles.size();
    }
}
