package com.valbevan.thirumalaparentapp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.valbevan.thirumalaparentapp.databinding.ActivityNewsFragmentBinding;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * NewsEvents' News tab: the news that Home loaded into Gvariables.News_data, one card each.
 */
public class NewsFragment extends Fragment {
    ActivityNewsFragmentBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.activity_news_fragment, container, false);
        binding.contactList.setLayoutManager(new LinearLayoutManager(getContext()));

        // No request is made here; the list shows what Gvariables.News_data already holds.
        List<Article> News_list = new ArrayList<>();
        JSONObject obj;
        for (int i = 0; i < Gvariables.News_data.length(); i++) {
            try {
                obj = Gvariables.News_data.getJSONObject(i);
                // The news id goes in as the comments number: "read more" loads the pictures by it.
                Article a = new Article(obj.getString("NEWS_TITLE"), obj.getString("NEWS_TITLE") + " \n" + obj.getString("NEWS_DATE"), true, Gvariables.img_doc_url + "tempfold/" + obj.getString("NEWS_IMAGE"), Integer.parseInt(obj.getString("PK_NEWS_ID")));
                News_list.add(a);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        binding.contactList.setAdapter(new EventsFragmentAdapter(News_list, getContext()));
        return binding.getRoot();
    }
}
