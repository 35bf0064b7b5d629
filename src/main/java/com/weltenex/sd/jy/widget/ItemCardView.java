/*
 * A card made of an image, a name and a details line, inflated from item_card_view. The XML
 * constructor fills these from the cardName, cardImage and cardNameDetails attributes. The
 * one-argument constructor leaves whatever the layout defines, and callers can set the public
 * views directly.
 */
package com.weltenex.sd.jy.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xj.bj.clean.R;

public class ItemCardView extends RelativeLayout {

    public ImageView cardImage;
    public TextView cardName;
    public TextView cardDetails;

    public ItemCardView(Context context) {
        super(context);
        initView(context);
    }

    public ItemCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        // Attributes are read after initView, so the child views already exist.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ItemCardView);
        cardName.setText(array.getString(R.styleable.ItemCardView_cardName));
        cardImage.setImageDrawable(array.getDrawable(R.styleable.ItemCardView_cardImage));
        cardDetails.setText(array.getString(R.styleable.ItemCardView_cardNameDetails));
        array.recycle();
    }

    public final void initView(Context context) {
        // Inflating with this as root attaches the layout's views to this card and returns the
        // card, so the lookups below search its own children.
        View view = View.inflate(context, R.layout.item_card_view, this);
        cardImage = (ImageView) view.findViewById(R.id.card_image);
        cardName = (TextView) view.findViewById(R.id.card_name);
        cardDetails = (TextView) view.findViewById(R.id.card_name_details);

    }
}
