/*
 * Shows a paged product list in one of three modes (category, manufacturer or newest by date),
 * chosen by the fragment's arguments. onCreateView injects the presenter, binds the views and runs
 * init(). init() reads the arguments, attaches the view, and wires swipe-to-refresh and the
 * RecyclerView; the first getAdapter() call requests index 0 when the list is empty. The presenter
 * answers through the ProductListView callbacks to show, append or re-mark products, and each
 * scroll load advances lastPageStartIndex by 30. The products list and lastPageStartIndex go
 * through Bridge on save and restore, and while the fragment is started an EventBus subscription
 * takes an updated list and scroll position.
 */
package com.cyritro.mouserApplication.ui.productlisting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.livefront.bridge.Bridge;
import com.cyritro.mouserApplication.MouserApplication;
import com.cyritro.mouserApplication.R;
import com.cyritro.mouserApplication.data.model.Manufacturer;
import com.cyritro.mouserApplication.data.model.Product;
import com.cyritro.mouserApplication.data.model.UpdateProduct;
import com.cyritro.mouserApplication.ui.bookmarks.BookmarksFragment;
import com.cyritro.mouserApplication.ui.common.EndlessRecyclerOnScrollListener;
import com.cyritro.mouserApplication.ui.common.VerticalItemDecoration;
import com.cyritro.mouserApplication.ui.main.MainActivity;
import com.cyritro.mouserApplication.ui.producttab.ProductTabFragment;
import com.cyritro.mouserApplication.util.StateManager;

import java.util.ArrayList;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.jetbrains.annotations.Nullable;

import timber.log.Timber;

public class ProductListFragment extends Fragment implements ProductListView, StateManager {

    /**
     * Argument keys for the Bundle that newInstance writes and checkBundleData reads back.
     */
    private static final String ARG_PRODUCT_TYPE = "ARG_PRODUCT_TYPE";
    private static final String ARG_MANUFACTURER = "ARG_MANUFACTURER";
    private static final String ARG_CATEGORY = "ARG_CATEGORY";
    private static final String ARG_CATEGORY_NAME = "ARG_CATEGORY_NAME";
    /**
     * Keys under which saveState and restoreState store the product list and the paging index.
     */
    private static final String KEY_PRODUCTS = "products";
    private static final String KEY_INDEX = "index";
    @BindView(R.id.productlist_empty_layout)
    public LinearLayout mProductListErrorLayout;
    @BindView(R.id.productlist_empty_title_tv)
    public TextView mProductListErrorTitleTextView;
    @BindView(R.id.productlist_empty_text_tv)
    public TextView mProductListErrorDescriptionTextView;
    @BindView(R.id.productlist_pb)
    public ProgressBar mProductListProgressBar;
    @BindView(R.id.progressLoadMore)
    public ProgressBar mProductListLoadMoreProgressBar;
    @Inject
    public ProductListPresenterImpl mPresenter;
    @BindView(R.id.productlist_rv)
    public RecyclerView mProductListRecyclerView;
    @BindView(R.id.productlist_srl)
    public SwipeRefreshLayout mProductListSwipeRefreshLayout;
    /**
     * Created lazily by getAdapter and reused afterwards; callbacks such as addProducts and
     * showProducts expect it to be set already.
     */
    public ProductListAdapter productAdapter;
    /**
     * Holds "manufacturer", "category" or "date" and decides the title, the analytics name and
     * which presenter loader runs; any other value loads nothing.
     */
    public String productType;
    public String manufacturerVirtualDir;
    public Manufacturer manufacturer;
    /**
     * The list the adapter shows. showProducts, onProductsRecieved, onResume and restoreState
     * replace it, and addProducts appends to it; productBookmarked and productUnbooked index into
     * it, so it must stay in the adapter's order.
     */
    public ArrayList<Product> products = new ArrayList<>();
    public String category;
    public String categoryName;
    /**
     * Start index of the most recently requested page. Each scroll load adds 30 before requesting,
     * and a refresh resets it to 0.
     */
    public int lastPageStartIndex;
    public EndlessRecyclerOnScrollListener scrollListener;

    public ProductListFragment() {
    }

    /**
     * The manufacturer is read back only in "manufacturer" mode, and the two category strings only
     * in "category" mode.
     */
    public static ProductListFragment newInstance(String productType, Manufacturer manufacturer, String category, String categoryName) {

        ProductListFragment fragment = new ProductListFragment();

        Bundle args = new Bundle();

        args.putString(ARG_PRODUCT_TYPE, productType);
        args.putParcelable(ARG_MANUFACTURER, manufacturer);
        args.putString(ARG_CATEGORY, category);
        args.putString(ARG_CATEGORY_NAME, categoryName);


        fragment.setArguments(args);

        return fragment;
    }

    public final void setUpOptionsMenu() {
        // The product type argument must be non-null, because equals is called on it. "date" mode
        // gets no options menu; every other mode gets the bookmarks menu.
        if (getArguments() != null) {
            //If it wasnt from the New products by date
            setHasOptionsMenu(!getArguments().getString(ARG_PRODUCT_TYPE).equals("date"));
        }
    }

    @Override
    public void addProducts(ArrayList<Product> newProducts) {
        // products grows by the new page so that later clicks and bookmark updates can index it,
        // while the adapter is handed only the new items.
        products.addAll(newProducts);
        productAdapter.updateContent(newProducts);
    }

    public void checkBundleData() {

        if (getArguments() != null) {
            productType = getArguments().getString(ARG_PRODUCT_TYPE);

            // Switching on a null String throws, so the product type argument must be present. An
            // unknown value sets no title and sends no analytics.
            switch (productType) {
                case "manufacturer":
                    // In this mode the Parcelable must be present. Its virtual dir, turned into a
                    // String, is the key that loadProductsByManufacturer later receives.
                    manufacturer = getArguments().getParcelable(ARG_MANUFACTURER);
                    manufacturerVirtualDir = String.valueOf(manufacturer.getVirtualDir());
                    mPresenter.sendScreenAnalytics(productType, manufacturer.getManufacturerName());
                    setToolbarTitle(manufacturer.getManufacturerName());
                    break;
                case "category":
                    category = getArguments().getString(ARG_CATEGORY);
                    categoryName = getArguments().getString(ARG_CATEGORY_NAME);
                    mPresenter.sendScreenAnalytics(productType, categoryName);
                    setToolbarTitle(categoryName);
                    break;
                case "date":
                    ((MainActivity) getActivity()).getSupportActionBar().setTitle(R.string.products_page);
                    mPresenter.sendScreenAnalytics(productType, "Newest Products By Date");
                    break;
                default:
                    break;
            }
        }
    }

    public ProductListAdapter getAdapter() {
        if (productAdapter == null) {
            // Both callbacks forward the product and its adapter position to the presenter.
            productAdapter = new ProductListAdapter(requireActivity(), new Function2<Product, Integer, Unit>() {
                @Override
                public Unit invoke(Product product, Integer position) {
                    mPresenter.productClicked(product, position);
                    return null;
                }
            }, new Function2<Product, Integer, Unit>() {
                @Override
                public Unit invoke(Product product, Integer position) {
                    mPresenter.bookmarkToggled(product, position);
                    return null;
                }
            });
            productAdapter.setDeleteEnabled(false);
            productAdapter.setContent(products);
            // An empty list after setContent means nothing was restored, so the first page is
            // requested at index 0 as a non-refresh load; a list that is already filled is shown
            // without reloading.
            if (productAdapter.getItemCount() == 0) {
                loadProductsData(0, false);
            }
        }
        return productAdapter;
    }

    @Override
    public void hideLoadMore() {
        mProductListLoadMoreProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void hideLoading() {
        mProductListProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void hideRefresh() {
        // Restores the full opacity that showRefresh lowered to 0.5, then stops the spinner.
        mProductListRecyclerView.setAlpha(1f);
        mProductListSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * checkBundleData has to come first: getAdapter, reached through setUpRecyclerView, may call
     * loadProductsData, which switches on productType.
     */
    public void init() {
        checkBundleData();
        setUpPresenter();
        setUpSwipeRefreshLayout();
        setUpRecyclerView();
    }

    /**
     * Sends the request to the loader for the current mode, passing the first product index and
     * the refresh flag through unchanged.
     */
    public void loadProductsData(int index, boolean isSwipeRefresh) {

        switch (productType) {
            case "category":
                mPresenter.loadProductsByCategory(category, index, isSwipeRefresh);
                break;
            case "manufacturer":
                mPresenter.loadProductsByManufacturer(manufacturerVirtualDir, index, isSwipeRefresh);
                break;
            case "date":
                mPresenter.loadProductsByDate(index, isSwipeRefresh);
                break;
            default:
                break;
        }
    }

    @Override
    public void navigateToBookmarkPage() {
        // Adding the transaction to the back stack lets Back return to this list.
        requireFragmentManager().beginTransaction().replace(R.id.fragment_container, new BookmarksFragment()).addToBackStack(null).commit();
    }

    @Override
    public void navigateToProductPage(int productIndex) {

        // The product tab receives the whole current list, the tapped index and all three mode
        // keys. Only the keys for the current mode are set; in date mode all of them are null.
        requireActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right).replace(R.id.fragment_container, ProductTabFragment.newInstance(productIndex, products, productType, manufacturerVirtualDir, category, categoryName)).addToBackStack(null).commit();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs ahead of onCreateView, so any state that Bridge restores is in place when
        // getAdapter decides whether to load the first page.
        Bridge.restoreInstanceState(this, savedInstanceState);
        setUpOptionsMenu();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_products, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_product_list, container, false);

        ((MouserApplication) getActivity().getApplication()).getComponent().inject(this);

        // Views are bound after injection and before init(), which needs both the presenter and
        // every bound view.
        ButterKnife.bind(this, rootView);

        init();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // mPresenter is still null if the fragment is destroyed before onCreateView has injected
        // it.
        if (mPresenter != null) {
            mPresenter.detachView();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any selected item, whatever its id, calls bookmarksClicked before the default handling
        // runs.
        mPresenter.bookmarksClicked();
        return super.onOptionsItemSelected(item);
    }

    @Subscribe
    public void onProductsRecieved(UpdateProduct updateProduct) {
        // The update is ignored until the views are bound. While they are bound, the incoming list
        // replaces products and the list scrolls so that the item at index sits at the top.
        if (mProductListRecyclerView != null) {
            int index = updateProduct.getIndex();
            products = updateProduct.getProducts();
            // The count becomes the start of the last page of 30; with 60 products, the next scroll
            // load requests index 60.
            lastPageStartIndex = products.size() - 30;
            productAdapter.setContent(products);
            ((LinearLayoutManager) mProductListRecyclerView.getLayoutManager()).scrollToPositionWithOffset(index, 0);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On every resume the presenter returns the list with its bookmark state checked again,
        // and that list replaces products.
        products = mPresenter.checkIfBookmarked(products);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        Timber.d("State Save");
        Bridge.saveInstanceState(this, outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The subscription lives only between onStart and onStop, so updates posted while the
        // fragment is stopped are not delivered to onProductsRecieved.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void productBookmarked(int productIndex) {
        // productIndex must be a valid position in products. The adapter item at that position is
        // passed as the change payload for that row.
        products.get(productIndex).setBookmarked(true);
        productAdapter.notifyItemChanged(productIndex, productAdapter.getItemAtPosition(productIndex));
    }

    @Override
    public void productUnbooked(int productIndex) {
        // Mirror of productBookmarked, with the flag cleared.
        products.get(productIndex).setBookmarked(false);
        productAdapter.notifyItemChanged(productIndex, productAdapter.getItemAtPosition(productIndex));
    }

    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {

        Timber.d("State Restore");
        // A null Bundle leaves products and lastPageStartIndex as they are.
        if (savedInstanceState != null) {
            products = savedInstanceState.getParcelableArrayList(KEY_PRODUCTS);
            lastPageStartIndex = savedInstanceState.getInt(KEY_INDEX);
        }
    }

    @Override
    public void saveState(Bundle outState) {
        Timber.d("State Bridge Save");
        // The list and the index are saved together, so paging continues from the same page after
        // a restore.
        outState.putParcelableArrayList(KEY_PRODUCTS, products);
        outState.putInt(KEY_INDEX, lastPageStartIndex);
    }

    /**
     * The host must be MainActivity with a support action bar; any other host fails the cast.
     */
    public void setToolbarTitle(String categoryTitle) {
        ((MainActivity) getActivity()).getSupportActionBar().setTitle(categoryTitle);
    }

    public void setUpPresenter() {
        // The view is attached after checkBundleData has already sent analytics, and before
        // getAdapter may start the first load.
        mPresenter.attachView(this);
    }

    public void setUpRecyclerView() {

        mProductListRecyclerView.setAdapter(getAdapter());

        mProductListRecyclerView.addItemDecoration(new VerticalItemDecoration(requireContext()));

        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity(), RecyclerView.VERTICAL, false);
        mProductListRecyclerView.setLayoutManager(layoutManager);

        // The listener is kept in scrollListener so that the refresh handler can reset it.
        mProductListRecyclerView.addOnScrollListener(scrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int current_page) {
                // Starting from a first page at 0, successive scroll loads request 30, then 60,
                // then 90.
                lastPageStartIndex += 30;
                loadProductsData(lastPageStartIndex, false);
            }
        });

    }

    public void setUpSwipeRefreshLayout() {

        mProductListSwipeRefreshLayout.setColorSchemeResources(R.color.brand_blue);

        mProductListSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts at index 0. The flag tells the presenter this load is
                // a refresh; the next scroll load follows the refreshed first page.
                lastPageStartIndex = 0;
                // scrollListener is assigned in setUpRecyclerView, which init runs straight after
                // this method, before any refresh gesture can fire.
                scrollListener.reset(0, true);
                loadProductsData(0, true);
            }
        });

    }

    @Override
    public void showEmptyPage() {
        // The empty state and the error state share one layout and differ only in their two texts;
        // showProducts hides the layout again.
        mProductListRecyclerView.setVisibility(View.GONE);
        mProductListErrorLayout.setVisibility(View.VISIBLE);
        mProductListErrorTitleTextView.setText(R.string.error_loading_content);
        mProductListErrorDescriptionTextView.setText(R.string.no_products);
    }

    @Override
    public void showError() {
        mProductListRecyclerView.setVisibility(View.GONE);
        mProductListErrorLayout.setVisibility(View.VISIBLE);
        mProductListErrorTitleTextView.setText(R.string.no_connection_title);
        mProductListErrorDescriptionTextView.setText(R.string.no_connection_text);
    }

    @Override
    public void showLoadMore() {
        mProductListLoadMoreProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoading() {
        mProductListProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProducts(ArrayList<Product> products) {
        // Hides any earlier empty or error state and replaces the whole list, whereas addProducts
        // appends.
        mProductListErrorLayout.setVisibility(View.GONE);
        this.products = products;
        productAdapter.setContent(products);
        mProductListRecyclerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRefresh() {
        // Dims the list to half opacity while a refresh runs; hideRefresh sets it back to 1.
        mProductListRecyclerView.setAlpha(0.5f);
    }
}
