/*
 * Shows categories in a RecyclerView, optionally led by a "view all" header row. updateAdapter
 * swaps in a new list and, when a header is wanted, inserts a null placeholder at index 0, which
 * getItemViewType maps to the header type. The create and bind methods then choose the layout and
 * content for each type. Taps go to the OnCategoryClickListener with an id, a name, a children
 * flag and whether the header was tapped.
 */
package com.cyritro.mouserApplication.ui.categories;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyritro.mouserApplication.R;
import com.cyritro.mouserApplication.data.model.Category;
import com.cyritro.mouserApplication.ui.common.SquareImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CategoriesAdapter extends RecyclerView.Adapter<CategoriesAdapter.CategoriesViewHolder> {

    /**
     * Backing list; the constructor copies the caller's items into it, so later changes to the
     * caller's list are not seen here. When a header is shown, index 0 holds null.
     */
    public ArrayList<Category> mCategories = new ArrayList<>();
    public Context mContext;
    /**
     * Set only by updateAdapter, so the list given to the constructor is shown without a header.
     */
    public boolean hasHeader = false;
    public int viewTypeViewAll = 0;
    public int viewTypeCategory = 1;
    public OnCategoryClickListener clickListener;
    public String mParentCategory;
    public String mParentCategoryId;

    public CategoriesAdapter(Context context, ArrayList<Category> categories, OnCategoryClickListener listener) {
        this.mContext = context;
        this.mCategories.addAll(categories);
        this.clickListener = listener;
    }

    public static boolean isHeaderShown(CategoriesAdapter adapter) {
        return adapter.hasHeader;
    }

    public static OnCategoryClickListener getClickListener(CategoriesAdapter adapter) {
        return adapter.clickListener;
    }

    public static class CategoriesViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.category_item_image_iv)
        @Nullable public SquareImageView categoryImageView;

        @BindView(R.id.category_item_title_tv)
        @Nullable public TextView categoryTitleTextView;

        @Nullable
        @BindView(R.id.category_item_type_textview)
        public TextView categoryTypeTextView;

        public View rootView;

        public CategoriesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
            this.rootView = itemView;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the header, and only while hasHeader is true; for example, with
        // hasHeader true and three categories, positions 0 to 3 give types 0, 1, 1, 1.
        if (position == 0 && hasHeader) {
            return viewTypeViewAll;
        } else {
            return viewTypeCategory;
        }
    }

    @Override
    public int getItemCount() {
        // Counts the null header placeholder too, so with a header the count is the number of
        // categories plus one.
        return mCategories.size();
    }

    /**
     * newCategories must not be this adapter's own mCategories, because clearing first would empty
     * both lists before the copy.
     */
    public void updateAdapter(ArrayList<Category> newCategories, String parentCategory, String parentCategoryId, boolean hasHeader) {
        this.mCategories.clear();
        this.mCategories.addAll(newCategories);
        this.mParentCategory = parentCategory;
        this.mParentCategoryId = parentCategoryId;
        this.hasHeader = hasHeader;
        if (hasHeader) {
            // The placeholder shifts every real category down by one, so adapter positions line up
            // directly with mCategories indices.
            this.mCategories.add(0,null);
        }
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(CategoriesViewHolder holder, int position) {
        final Category category = mCategories.get(position);

        // For the header row the list element is null, so this branch uses only the parent fields.
        if (getItemViewType(position) == viewTypeViewAll) {
            holder.categoryTypeTextView.setText(mParentCategory);

            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // hasHeader is read at click time, not when the row was bound; String.valueOf
                    // turns a null id into the text "null".
                    clickListener.onCategoryClicked(String.valueOf(mParentCategoryId),mParentCategory,
                            isHeaderShown(CategoriesAdapter.this), true);
                }
            });
        } else {
            // Loads the category image asynchronously, showing a grey placeholder until it
            // arrives.
            Picasso.get()
                    .load(category.getImage())
                    .placeholder(ContextCompat.getDrawable(mContext, R.drawable.ic_grey_mouser))
                    .into(holder.categoryImageView);

            holder.categoryTitleTextView.setText(category.getTemplateName());

            // Set click listener for the item
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Category rows pass viewAll false, so the listener can tell a normal tap from
                    // a header tap.
                    clickListener.onCategoryClicked(String.valueOf(category.getTemplateID()),category.getTemplateName(),
                            category.isHasChildren(), false);
                }
            });
        }


    }

    @Override
    public CategoriesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header rows inflate item_viewall and category rows inflate item_category; both use the
        // same holder class.
        if (viewType == viewTypeViewAll) {
            return new CategoriesViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_viewall,parent,false));
        } else {
            return new CategoriesViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_category,parent,false));
        }
    }
}
