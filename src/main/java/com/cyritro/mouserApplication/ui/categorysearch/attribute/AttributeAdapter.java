/*
 * RecyclerView adapter that shows a list of Attribute names. Each row reports a tap to the
 * OnAttributeRemovedListener given at construction. The adapter owns its list: setAttributes
 * copies the caller's items in rather than keeping the caller's list. Every mutator follows its
 * change with the matching notify call so the RecyclerView stays in step. A tap only reports the
 * attribute; taking it out of the list needs a separate call such as removeAttributeAtPosition.
 */
package com.cyritro.mouserApplication.ui.categorysearch.attribute;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyritro.mouserApplication.R;
import com.cyritro.mouserApplication.data.model.Attribute;

import java.util.ArrayList;

public class AttributeAdapter extends RecyclerView.Adapter<AttributeAdapter.AttributeViewHolder> {

    public ArrayList<Attribute> attributes = new ArrayList<>();
    public OnAttributeRemovedListener listener;

    public AttributeAdapter(OnAttributeRemovedListener listener) {
        this.listener = listener;
    }

    @Override
    public AttributeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the row layout's own layout_width and layout_height attributes are not
        // applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_attribute, null);
        return new AttributeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AttributeViewHolder holder, int position) {
        final Attribute attribute = attributes.get(position);
        holder.attributeTextView.setText(attribute.getName());
        // The click handler captures the Attribute bound at this moment, and rebinding replaces
        // the handler, so a recycled holder always reports its current item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onAttributeRemoved(attribute);
            }
        });
    }

    @Override
    public int getItemCount() {
        return attributes.size();
    }

    public void addAttribute(Attribute attribute){
        attributes.add(attribute);
        // The new item sits at the end, so its index is size - 1; appending to a list of 3
        // notifies position 3.
        notifyItemInserted(attributes.size() - 1);
    }

    public void removeAttributeAtPosition(int position){
        // ArrayList.remove throws IndexOutOfBoundsException for a position outside 0..size-1.
        attributes.remove(position);
        notifyItemRemoved(position);
        // Later rows shift down one place, so they are marked changed too; removing index 1 of 4
        // leaves 3 items and notifies a range starting at 1 with count 3.
        notifyItemRangeChanged(position, getItemCount());
    }

    public void setAttributes(ArrayList<Attribute> attributes){
        this.attributes.clear();
        this.attributes.addAll(attributes);
        notifyDataSetChanged();
    }

    public void clearAttributes(){
        attributes.clear();
        notifyDataSetChanged();
    }

    public static class AttributeViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_attribute) public TextView attributeTextView;
        @BindView(R.id.image_attribute_close) public ImageView attributeCloseImageView;

        public AttributeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this ,itemView);
        }
    }
}
