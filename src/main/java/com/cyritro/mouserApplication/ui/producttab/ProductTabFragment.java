package com.cyritro.mouserApplication.ui.producttab;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cyritro.mouserApplication.MouserApplication;
import com.cyritro.mouserApplication.R;
import com.cyritro.mouserApplication.data.model.Product;
import com.cyritro.mouserApplication.data.model.UpdateProduct;
import com.cyritro.mouserApplication.ui.main.MainActivity;
import com.cyritro.mouserApplication.ui.microsite.MicrositeFragment;

import java.util.ArrayList;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

/**
 * Pages through a product list, one microsite per product, starting at the tapped product. Near
 * the end of the list the next page of products is loaded with the same filter as the list. On
 * leaving, the list (with any pages loaded here) and the shown position go back to the product
 * list through an UpdateProduct event.
 */
public class ProductTabFragment extends Fragment implements ProductTabView {

    private static final String ARG_INDEX = "ARG_INDEX";
    private static final String ARG_PRODUCTS = "ARG_PRODUCTS";
    private static final String ARG_PRODUCT_TYPE = "ARG_PRODUCT_TYPE";
    private static final String ARG_MANUFACTURER = "ARG_MANUFACTURER";
    private static final String ARG_CATEGORY = "ARG_CATEGORY";
    private static final String ARG_CATEGORY_NAME = "ARG_CATEGORY_NAME";
    private static final String KEY_PRODUCTS = "products";
    private static final String KEY_INDEX = "index";
    /**
     * The next page is requested once the shown product is this close to the last one.
     */
    private static final int LOAD_MORE_THRESHOLD = 2;

    @Inject
    public ProductTabPresenterImpl mPresenter;

    public ArrayList<Product> products = new ArrayList<>();
    public int currentIndex;
    public String productType;
    public String manufacturerVirtualDir;
    public String category;
    public String categoryName;
    /**
     * Start index of the page last requested, so each page is asked for once while the view lives.
     */
    public int requestedIndex = -1;

    public ViewPager mViewPager;
    public View mTutorialLayout;
    public ProductPagerAdapter productPagerAdapter;

    public ProductTabFragment() {
    }

    /**
     * productType is "category", "manufacturer" or "date", as in ProductListFragment, and decides
     * which load brings further products.
     */
    public static ProductTabFragment newInstance(int index, ArrayList<Product> products, String productType,
                                                 String manufacturerVirtualDir, String category, String categoryName) {
        ProductTabFragment fragment = new ProductTabFragment();

        Bundle args = new Bundle();
        args.putInt(ARG_INDEX, index);
        args.putParcelableArrayList(ARG_PRODUCTS, products);
        args.putString(ARG_PRODUCT_TYPE, productType);
        args.putString(ARG_MANUFACTURER, manufacturerVirtualDir);
        args.putString(ARG_CATEGORY, category);
        args.putString(ARG_CATEGORY_NAME, categoryName);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = requireArguments();
        productType = args.getString(ARG_PRODUCT_TYPE);
        manufacturerVirtualDir = args.getString(ARG_MANUFACTURER);
        category = args.getString(ARG_CATEGORY);
        categoryName = args.getString(ARG_CATEGORY_NAME);

        if (savedInstanceState != null) {
            products = savedInstanceState.getParcelableArrayList(KEY_PRODUCTS);
            currentIndex = savedInstanceState.getInt(KEY_INDEX);
        } else {
            // A copy, so pages loaded here reach the product list only through UpdateProduct.
            products = new ArrayList<>(args.<Product>getParcelableArrayList(ARG_PRODUCTS));
            currentIndex = args.getInt(ARG_INDEX);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_product_tab, container, false);

        ((MouserApplication) requireActivity().getApplication()).getComponent().inject(this);

        mViewPager = rootView.findViewById(R.id.productTabViewPager);
        mTutorialLayout = rootView.findViewById(R.id.productTabTutorialLayout);
        mTutorialLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.completeSwipeTutorial();
            }
        });

        mPresenter.attachView(this);
        setUpViewPager();
        mPresenter.checkIfUserIsNew();
        return rootView;
    }

    public void setUpViewPager() {
        productPagerAdapter = new ProductPagerAdapter(getChildFragmentManager());
        mViewPager.setAdapter(productPagerAdapter);
        mViewPager.setCurrentItem(currentIndex, false);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                productSelected(position);
            }
        });
        // The pager reports no selection for the page it starts on.
        productSelected(currentIndex);
    }

    public void productSelected(int position) {
        currentIndex = position;
        String title = Html.fromHtml(products.get(position).getTitle()).toString();
        ((MainActivity) requireActivity()).getSupportActionBar().setTitle(title);
        mPresenter.sendScrollAnalytics(title, productType);

        if (position >= products.size() - LOAD_MORE_THRESHOLD) {
            loadMoreProducts();
        }
    }

    public void loadMoreProducts() {
        int index = products.size();
        if (index == requestedIndex) {
            return;
        }
        requestedIndex = index;

        switch (productType) {
            case "category":
                mPresenter.loadProductsByCategory(category, index, true);
                break;
            case "manufacturer":
                mPresenter.loadProductsByManufacturer(manufacturerVirtualDir, index, true);
                break;
            case "date":
                mPresenter.loadProductsByDate(index, true);
                break;
            default:
                break;
        }
    }

    @Override
    public void updateProducts(ArrayList<Product> newProducts) {
        products.addAll(newProducts);
        productPagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void showTutorial() {
        mTutorialLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideTutorial() {
        mTutorialLayout.setVisibility(View.GONE);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList(KEY_PRODUCTS, products);
        outState.putInt(KEY_INDEX, currentIndex);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending loads are dropped with the view, so a page may be requested again later.
        mPresenter.detachView();
        requestedIndex = -1;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // On a pop this fragment can be destroyed before the product list below is shown again and
        // registered, so the list is handed back once the transaction has finished.
        final UpdateProduct updateProduct = new UpdateProduct(products, currentIndex);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(updateProduct);
            }
        });
    }

    /**
     * One microsite page per product. Only the shown page is resumed and shows its menu.
     */
    public class ProductPagerAdapter extends FragmentStatePagerAdapter {

        public ProductPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return MicrositeFragment.Companion.newInstance(products.get(position), category != null ? category : "", false);
        }

        @Override
        public int getCount() {
            return products.size();
        }
    }
}
