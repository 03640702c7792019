/*
 * Hosts one of three browse pages inside a child container and lets the user switch between them
 * through a drop-down menu shown over the content. The pages are the category list, manufacturer
 * tabs and date-sorted product list. Each page is identified by its title string resource id, and
 * that id also becomes the toolbar subtitle. onCreate restores the saved page, and onCreateView
 * injects the presenter, binds views and runs init. init loads the page from the arguments, builds
 * the menu and attaches the presenter. The host activity must be a MainActivity with an action bar
 * and must implement OnDropDownItemClickedListener.
 */
package com.cyritro.mouserApplication.ui.newestproducts;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyritro.mouserApplication.MouserApplication;
import com.cyritro.mouserApplication.R;
import com.cyritro.mouserApplication.ui.bookmarks.BookmarksFragment;
import com.cyritro.mouserApplication.ui.categories.CategoryListFragment;
import com.cyritro.mouserApplication.ui.common.VerticalItemDecoration;
import com.cyritro.mouserApplication.ui.main.MainActivity;
import com.cyritro.mouserApplication.ui.main.OnNavigationClickListener;
import com.cyritro.mouserApplication.ui.manufacturertab.ManufacturerTabFragment;
import com.cyritro.mouserApplication.ui.productlisting.ProductListFragment;

import javax.inject.Inject;

public class NewestProductsFragment extends Fragment implements NewestProductsContract.View {
  /**
   * Key for the page id in the creation arguments, kept apart from the saved-state key below.
   */
  private static final String ARG_SELECTED_PAGE = "ARG_SELECTED_PAGE";
  private static final String SELECTED_PAGE = "selectedpage";
  public OnDropDownItemClickedListener mDropDownItemClickedListener;
  @Inject
  public NewestProductsPresenter mPresenter;
  @BindView(R.id.dropdown_menu)
  public RecyclerView mDropdownMenuRecyclerView;
  @BindView(R.id.dropdown_overlay)
  public ImageView mDropdownOverlayImageView;
  @BindView(R.id.layout_tutorial_newestpart)
  public RelativeLayout mTutorialLayout;

  public MenuItem dropDownMenuItem;
  public boolean dropDownExpanded;
  /**
   * Zero means no page has been chosen yet; chosen values are string resource ids such as
   * R.string.browse_date_title.
   */
  public int selectedPage = 0;
  public NavigationAdapter navigationAdapter;

  public NewestProductsFragment() {
  }

  /**
   * titleId should be one of the three title resources handled in loadSelectedPageFragment; it
   * becomes the initially loaded page.
   */
  public static NewestProductsFragment newInstance(int titleId) {
    Bundle args = new Bundle();
    args.putInt(ARG_SELECTED_PAGE, titleId);

    NewestProductsFragment fragment = new NewestProductsFragment();
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * Runs after dropDownExpanded has already been flipped, so a menu that is now open rotates down.
   * Fill-after keeps the icon in its final rotation. Needs dropDownMenuItem, which is set in
   * onCreateOptionsMenu.
   */
  public void animateMenuIcon() {
    Animation animation;
    if (dropDownExpanded) {
      animation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_down);
    } else {
      animation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_up);
    }
    animation.setFillAfter(true);
    dropDownMenuItem.getActionView().startAnimation(animation);
  }

  public void checkBundleData() {
    // Arguments are read and a page is loaded only while selectedPage is still 0. On a first
    // launch with browse_date_title, selectedPage becomes that id and the date product list is
    // loaded. After a restore, the saved nonzero id skips this branch and no page is replaced.
    if (selectedPage == 0 && getArguments() != null) {
      selectedPage = getArguments().getInt(ARG_SELECTED_PAGE);
      loadSelectedPageFragment();
    }
    // The menu is built whether or not a page was loaded here.
    setUpDropDownMenu();
  }

  public void checkSavedInstance(Bundle savedInstanceState) {
    if (savedInstanceState != null) {
      selectedPage = savedInstanceState.getInt(SELECTED_PAGE);
    }
  }

  @OnClick(R.id.layout_tutorial_newestpart)
  public void dropDownTutorialClicked() {
    mPresenter.completeDropDownTutorial();
  }

  /**
   * Creates the adapter once and reuses it, starting with the page selected at creation time. A
   * click always closes the menu. Only a click on a different page updates the highlight, notifies
   * the host and swaps the child fragment; choosing the current page just closes the menu.
   */
  public final NavigationAdapter getOrCreateNavigationAdapter() {
    if (navigationAdapter == null) {
      navigationAdapter = new NavigationAdapter(requireActivity(), selectedPage, new OnNavigationClickListener() {
        @Override
        public void onNavigationClicked(int titleId) {
          toggleDropDownState();

          if (selectedPage != titleId) {
            selectedPage = titleId;
            navigationAdapter.updateSelectedPage(selectedPage);
            mDropDownItemClickedListener.onDropDownItemClicked(selectedPage);
            loadSelectedPageFragment();
          }
        }
      });
    }
    return navigationAdapter;
  }

  public final void loadSelectedPageFragment() {
    Fragment loadFragment = null;

    // Pages are identified by their title string resource.
    switch (selectedPage) {
      case R.string.browse_category_title:
        loadFragment = CategoryListFragment.newInstance(null, null);
        break;
      case R.string.browse_manufacturer_title:
        loadFragment = new ManufacturerTabFragment();
        break;
      case R.string.browse_date_title:
        loadFragment = ProductListFragment.newInstance("date", null, null, null);
        break;
    }

    // The page's own id doubles as the subtitle text.
    setToolbarSubtitle(getString(selectedPage));
    loadFragment(loadFragment);
  }

  public final void setUpDropDownMenu() {
    mDropdownMenuRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    mDropdownMenuRecyclerView.setAdapter(getOrCreateNavigationAdapter());
    mDropdownMenuRecyclerView.addItemDecoration(new VerticalItemDecoration(requireContext()));
  }

  /**
   * The flag flips first because the overlay, menu and icon animations each read the new state to
   * choose their direction.
   */
  public final void toggleDropDownState() {
    if (dropDownExpanded) {
      dropDownExpanded = false;
    } else {
      dropDownExpanded = true;
    }
    animateOverlay();
    animateDropDownMenu();
    animateMenuIcon();
  }

  public final void animateDropDownMenu() {
    Animation animation;
    if (dropDownExpanded) {
      mDropdownMenuRecyclerView.setVisibility(View.VISIBLE);
      mDropdownMenuRecyclerView.setClickable(true);
      animation = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.menu_slide_in_top);
    } else {
      animation = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.menu_slide_out_top);
      mDropdownMenuRecyclerView.setVisibility(View.GONE);
      mDropdownMenuRecyclerView.setClickable(false);
    }
    animation.setFillAfter(true);
    animation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        // Clearing the finished animation removes the transform that fill-after would otherwise
        // keep on the menu view.
        mDropdownMenuRecyclerView.clearAnimation();
      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }
    });

    mDropdownMenuRecyclerView.startAnimation(animation);
  }

  public final void animateOverlay() {
    AlphaAnimation alphaAnimation;
    if (dropDownExpanded) {
      mDropdownOverlayImageView.setVisibility(View.VISIBLE);
      mDropdownOverlayImageView.setClickable(true);
      alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
    } else {
      alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
      mDropdownOverlayImageView.setVisibility(View.GONE);
      mDropdownOverlayImageView.setClickable(false);
    }

    // The overlay fades in or out over 200 ms.
    alphaAnimation.setDuration(200);
    alphaAnimation.setFillAfter(true);
    mDropdownOverlayImageView.startAnimation(alphaAnimation);
  }

  @Override
  public void hideTutorial() {
    mTutorialLayout.setVisibility(View.GONE);
  }

  /**
   * Starts each new view closed. Page loading and menu setup come before the presenter is
   * attached.
   */
  public void init() {
    dropDownExpanded = false;
    checkBundleData();
    setUpPresenter();
  }

  public void loadFragment(Fragment fragment) {
    // Replaces the page inside this fragment's own child container and adds each switch to the
    // child back stack.
    getChildFragmentManager()
      .beginTransaction()
      .replace(R.id.product_fragment_container, fragment)
      .addToBackStack(null)
      .commit();
  }

  @Override
  public void navigateToBookmarksListing() {
    // Uses the outer fragment manager, so the bookmarks screen replaces this whole fragment in the
    // activity's container. The four animations cover enter, exit, pop-enter and pop-exit.
    getFragmentManager()
      .beginTransaction()
      .setReorderingAllowed(true)
      .setCustomAnimations(
        R.anim.slide_in_right,
        R.anim.slide_out_left,
        R.anim.slide_in_left,
        R.anim.slide_out_right
      )
      .replace(R.id.fragment_container, new BookmarksFragment())
      .addToBackStack(null)
      .commit();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Throws ClassCastException if the host context does not implement
    // OnDropDownItemClickedListener.
    mDropDownItemClickedListener = ((OnDropDownItemClickedListener) context);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Needed so onCreateOptionsMenu is called for this fragment.
    setHasOptionsMenu(true);
    checkSavedInstance(savedInstanceState);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    inflater.inflate(R.menu.menu_newest_products, menu);
    dropDownMenuItem = menu.findItem(R.id.action_dropdown);
    // The drop-down item has a custom action view, so its clicks are handled here rather than in
    // onOptionsItemSelected.
    dropDownMenuItem.getActionView().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        toggleDropDownState();
      }
    });
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_newest_products, container, false);
    ((MouserApplication) getActivity().getApplication())
      .getComponent()
      .inject(this);

    ButterKnife.bind(this, view);
    init();
    return view;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Paired with the attachView call made from init in onCreateView.
    mPresenter.detachView();
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Only the bookmarks item is handled; every item still goes to the superclass.
    if (item.getItemId() == R.id.action_bookmarks) {
      mPresenter.bookmarksClicked();
    }
    return super.onOptionsItemSelected(item);
  }

  @OnClick(R.id.dropdown_overlay)
  public void onOverlayClicked() {
    toggleDropDownState();
  }

  @Override
  public void onResume() {
    super.onResume();
    // Restores the subtitle that onStop clears to an empty string.
    setToolbarSubtitle(getString(selectedPage));
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Saving the page makes checkBundleData skip the arguments after recreation.
    outState.putInt(SELECTED_PAGE, selectedPage);
  }

  @Override
  public void onStop() {
    super.onStop();
    setToolbarSubtitle("");
  }

  /**
   * Casts the activity to MainActivity, so any other host, or a missing action bar, fails here.
   */
  public void setToolbarSubtitle(String title) {
    ((MainActivity) getActivity()).getSupportActionBar().setSubtitle(title);
  }

  public void setUpPresenter() {
    mPresenter.attachView(this);
  }

  @Override
  public void showTutorial() {
    mTutorialLayout.setVisibility(View.VISIBLE);
  }

  public interface OnDropDownItemClickedListener {
    /**
     * Receives the selected page's title resource id.
     */
    void onDropDownItemClicked(int titleId);
  }
}
