package com.valbevan.thirumalaparentapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valbevan.thirumalaparentapp.R;

/**
 * What a data binding build would generate from layout activity_news_fragment: its views looked
 * up by id.
 */
public class ActivityNewsFragmentBinding extends ViewDataBinding {
    public final RecyclerView contactList;

    public ActivityNewsFragmentBinding(View root) {
        super(root);
        contactList = (RecyclerView) root.findViewById(R.id.contact_list);
    }
}
