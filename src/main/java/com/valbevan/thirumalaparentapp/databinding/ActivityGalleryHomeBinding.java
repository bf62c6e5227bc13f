package com.valbevan.thirumalaparentapp.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valbevan.thirumalaparentapp.R;

/**
 * What a data binding build would generate from activity_gallery__home: its views by id.
 */
public class ActivityGalleryHomeBinding extends ViewDataBinding {

    public final RecyclerView contactList;

    public ActivityGalleryHomeBinding(View root) {
        super(root);
        contactList = root.findViewById(R.id.contact_list);
    }
}
