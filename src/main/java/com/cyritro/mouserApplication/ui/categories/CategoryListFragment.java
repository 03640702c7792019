/*
 * Screen that lists top-level categories or the subcategories of one category, and navigates
 * deeper on taps. The arguments from newInstance pick the mode: no id means the root list (id
 * "0"), while an id means a subcategory list with a view-all header. onCreateView injects the
 * presenter, binds the views and runs init. init's order matters, because the presenter must be
 * attached and categoryId set before the toolbar and the adapter use them. The contract callbacks
 * update the list and the progress, error and refresh views, and taps push another
 * CategoryListFragment or a ProductListFragment onto the back stack.
 */
package com.cyritro.mouserApplication.ui.categories;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyritro.mouserApplication.MouserApplication;
import com.cyritro.mouserApplication.R;
import com.cyritro.mouserApplication.data.model.Category;
import com.cyritro.mouserApplication.ui.bookmarks.BookmarksFragment;
import com.cyritro.mouserApplication.ui.common.VerticalItemDecoration;
import com.cyritro.mouserApplication.ui.main.MainActivity;
import com.cyritro.mouserApplication.ui.productlisting.ProductListFragment;

import java.util.ArrayList;

import javax.inject.Inject;

public class CategoryListFragment extends Fragment implements CategoryListContract.View, OnCategoryClickListener {

    /**
     * Last list handed to the adapter; showCategories and showSubCategories replace the reference
     * rather than copying the list.
     */
    public ArrayList<Category> categories = new ArrayList<>();
    /**
     * Created lazily by getAdapter; null means the first load has not been requested yet.
     */
    public CategoriesAdapter adapter = null;
    /**
     * "0" marks the root list; any other value is a parent category id.
     */
    public String categoryId;
    public String categoryTitle;
    @Inject
    public CategoryListPresenter mPresenter;

    @BindView(R.id.categorieslist_noconnection_layout)
    public LinearLayout mCategoriesListErrorLayout;

    @BindView(R.id.categorieslist_pb)
    public ProgressBar mCategoriesListProgressBar;

    @BindView(R.id.categorieslist_srl)
    public SwipeRefreshLayout mCategoriesListSwipeRefreshLayout;

    @BindView(R.id.categorieslist_rv)
    public RecyclerView mCategoriesListRecyclerView;



    /**
     * Either argument may be null; a null id makes checkBundle treat the fragment as the root
     * list.
     */
    public static CategoryListFragment newInstance(String categoryID, String categoryTitle) {
        CategoryListFragment fragment = new CategoryListFragment();
        Bundle args = new Bundle();
        args.putString("ARG_CATEGORY_ID", categoryID);
        args.putString("ARG_CATEGORY_TITLE", categoryTitle);
        fragment.setArguments(args);
        return fragment;
    }

    public final void updateOptionsMenu(){
        if (getArguments() != null) {
            // Only subcategory screens get the bookmarks menu; with no arguments at all, the menu
            // setting is left untouched.
            setHasOptionsMenu(getArguments().getString("ARG_CATEGORY_ID") != null);
        }
    }

    public void checkBundle() {
        // Requires arguments, as newInstance always sets them. Because this runs in init after
        // checkSavedInstance, the arguments win over saved state for categoryId.
        if (getArguments().getString("ARG_CATEGORY_ID") != null) {
            categoryId = getArguments().getString("ARG_CATEGORY_ID");
            categoryTitle = getArguments().getString("ARG_CATEGORY_TITLE");
            // For example, the title "Sensors" gives the screen name "Newest Products | By
            // Category | Sensors".
            mPresenter.sendScreenAnalytics("Newest Products | By Category | " + categoryTitle, "Newest Products Category Nav", categoryTitle);
        } else {
            categoryId = "0";
            mPresenter.sendScreenAnalytics("Newest Products | By Category", "Newest Products Main Nav", "");
        }
    }

    public void checkSavedInstance(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // An empty list makes getAdapter request a fresh load.
            categories = new ArrayList<>();
            categoryTitle = savedInstanceState.getString("categoryname");
            categoryId = savedInstanceState.getString("categoryid");
        }
    }

    public void setUpPresenter() {
        mPresenter.attachView(this);
    }

    public void setUpToolbar() {
        // The host must be MainActivity, or the cast throws.
        if (categoryId.equals("0")) {
            ((MainActivity)getActivity()).getSupportActionBar().setTitle(getString(R.string.products_page));
        } else {
            ((MainActivity)getActivity()).getSupportActionBar().setTitle(categoryTitle);
        }
    }


    public CategoriesAdapter getAdapter() {
        // When the view is recreated after a return from the back stack, the existing adapter and
        // its rows are reused without reloading.
        if (adapter == null) {
            adapter = new CategoriesAdapter(getActivity(),categories,this);

            // An empty start triggers a first load with the refresh flag false; otherwise the
            // existing categories are shown at once, without a header in root mode and with one
            // for any other id.
            if (adapter.getItemCount() == 0) {
                mPresenter.loadCategories(categoryId, false);
            } else {
                if (categoryId.equals("0")) {
                    showCategories(categories);
                } else {
                    showSubCategories(categories);
                }
            }
        }
        return adapter;
    }

    public void setUpSwipeRefreshLayout() {
        mCategoriesListSwipeRefreshLayout.setColorSchemeResources(R.color.brand_blue);
        mCategoriesListSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads the same categoryId with the refresh flag set.
                mPresenter.loadCategories(categoryId,true);
            }
        });
    }

    public void setUpRecyclerView() {
        mCategoriesListRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // getAdapter may start the first load here, so the presenter must already be attached and
        // categoryId set.
        mCategoriesListRecyclerView.setAdapter(getAdapter());
        mCategoriesListRecyclerView.addItemDecoration(new VerticalItemDecoration(requireContext()));
    }



    // LifeCycle
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateOptionsMenu();
        checkSavedInstance(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_category_listing_page, container, false);
        ((MouserApplication)getActivity().getApplication()).getComponent().inject(this);
        ButterKnife.bind(this, view);

        init();
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_products, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item opens bookmarks; the item id is not checked.
        mPresenter.bookmarksClicked();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read in checkSavedInstance.
        outState.putString("categoryid", categoryId);
        outState.putString("categoryname", categoryTitle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before onCreateView has injected the presenter.
        if (mPresenter != null) { mPresenter.detachView(); }
    }

    // MVP
    public void init() {
        setUpPresenter();
        checkBundle();
        setUpToolbar();
        setUpSwipeRefreshLayout();
        setUpRecyclerView();
        // INVISIBLE still takes up layout space until an error or a list sets it to VISIBLE or
        // GONE.
        mCategoriesListErrorLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showCategories(ArrayList<Category> categoryList) {
        categories = categoryList;
        // Root lists get no header and a null parent name.
        adapter.updateAdapter(categories,null,categoryId,false);
        mCategoriesListRecyclerView.setVisibility(View.VISIBLE);
        mCategoriesListProgressBar.setVisibility(View.GONE);
        mCategoriesListErrorLayout.setVisibility(View.GONE);
    }

    @Override
    public void showSubCategories(ArrayList<Category> categoryList) {
        categories = categoryList;
        // Subcategory lists get a view-all header, labelled with categoryTitle, that opens
        // products for categoryId.
        adapter.updateAdapter(categories,categoryTitle,categoryId,true);
        mCategoriesListRecyclerView.setVisibility(View.VISIBLE);
        mCategoriesListProgressBar.setVisibility(View.GONE);
        mCategoriesListErrorLayout.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        mCategoriesListErrorLayout.setVisibility(View.VISIBLE);
        mCategoriesListRecyclerView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        mCategoriesListProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRefresh() {
        // Dims the list during a pull-to-refresh; hideRefresh restores full opacity and stops the
        // spinner.
        mCategoriesListRecyclerView.setAlpha(0.5f);
    }

    @Override
    public void hideLoading() {
        mCategoriesListProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void hideRefresh() {
        mCategoriesListRecyclerView.setAlpha(1.0f);
        mCategoriesListSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void navigateToBookmarks() {
        //Go To Bookmarks
        BookmarksFragment bookmarksFragment = new BookmarksFragment();
        loadFragment(bookmarksFragment);
    }

    @Override
    public void onCategoryClicked(String id, String itemName, boolean hasChildren, boolean viewAll) {
        // Only a normal tap on a category with children opens another category list. For example,
        // a header tap sends viewAll true and goes to products even when hasChildren is true, and
        // a leaf goes to products too.
        if (hasChildren && !viewAll) {
            navigateToSubCategoryFragment(id,itemName);
        } else {
            navigateToCategoriesProductsFragment(id,itemName);
        }
    }

    public void navigateToCategoriesProductsFragment(String categoryId, String categoryName) {
        // The "category" argument selects category mode, and the second argument is passed as
        // null.
        ProductListFragment mFragment = ProductListFragment.newInstance("category", null, categoryId, categoryName);
        loadFragment(mFragment);
    }

    public void navigateToSubCategoryFragment(String id,String itemName) {
        CategoryListFragment categoriesFragment = CategoryListFragment.newInstance(id,itemName);
        loadFragment(categoriesFragment);
    }

    public static String getCategoryId(CategoryListFragment fragment) { return fragment.categoryId; }

    public void loadFragment(Fragment fragment) {
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);
        // The back stack entry lets Back return to this list, whose adapter is kept.
        transaction.addToBackStack(null);
        transaction.commit();
    }
}
