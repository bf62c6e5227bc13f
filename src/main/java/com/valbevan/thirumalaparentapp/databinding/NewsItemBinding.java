/*
 * Holds the six views of one news or event card, found once by id on the card's root, and fills
 * them from an ArticleViewModel1 through setAvm.
 */
package com.valbevan.thirumalaparentapp.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.valbevan.thirumalaparentapp.ArticleViewModel1;
import com.valbevan.thirumalaparentapp.R;

/**
 * What a data binding build would generate from events_item (whose root is tagged
 * NewsItemBinding): its views by id, and setAvm applying what the layout binds to the view model.
 */
public class NewsItemBinding extends ViewDataBinding {

    public final CardView contactCard;
    public final ImageView image;
    public final TextView title;
    public final TextView excerpt;
    public final Button readMore;
    public final Button comments;

    public NewsItemBinding(View root) {
        super(root);
        contactCard = root.findViewById(R.id.contact_card);
        image = root.findViewById(R.id.image);
        title = root.findViewById(R.id.title);
        excerpt = root.findViewById(R.id.excerpt);
        readMore = root.findViewById(R.id.read_more);
        comments = root.findViewById(R.id.comments);
    }

    /**
     * Each call sets the text, image, colour, comments visibility and both click listeners, so a
     * card reused for another item keeps nothing from the one before.
     */
    public void setAvm(ArticleViewModel1 avm) {
        title.setText(avm.getTitle());
        excerpt.setText(avm.getExcerpt());
        ArticleViewModel1.loadImage(image, avm.getImageUrl());
        contactCard.setCardBackgroundColor(avm.getCardBackgroundColor());
        // The view model's value goes straight to setVisibility, so it must be View.VISIBLE,
        // INVISIBLE or GONE.
        comments.setVisibility(avm.getCommentsButtonVisibility());
        readMore.setOnClickListener(avm.onReadMoreClicked());
        comments.setOnClickListener(avm.onCommentsClicked());
    }
}
