/*
 * Shows a full-screen dialog that holds its own stack of child fragments, starting with a
 * FiltersFragment built from the scope and applied attributes in its arguments. onViewCreated
 * registers a back-stack listener, styles the toolbar, then pushes the first fragment, and every
 * later stack change refreshes the toolbar's back arrow. The dialog's back key first tells the
 * visible child fragment, if it implements OnBackPressed, then pops one entry only while more than
 * one remains. When the dialog is dismissed, the target fragment is notified through
 * RefineFragmentDialogListener.
 */
package com.cyritro.mouserApplication.ui.refinesearch

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.cyritro.mouserApplication.R
import com.cyritro.mouserApplication.data.model.Attribute
import com.cyritro.mouserApplication.data.model.Scope
import com.cyritro.mouserApplication.ui.filters.FiltersFragment
import com.cyritro.mouserApplication.ui.main.OnBackPressed

class RefineSearchFragment : DialogFragment() {

    // Keeps the toolbar icon in sync with the back stack
    fun addBackStackListener() {
        // The listener runs after every commit or pop, including the first push from
        // showInitialFragment, so the icon follows the stack depth without other calls.
        childFragmentManager.addOnBackStackChangedListener {
            updateToolbarNavigationIcon()
        }
    }

    fun showInitialFragment() {
        // Pushes only onto an empty stack, so a child stack restored after recreation does not get
        // a second FiltersFragment on top.
        if (childFragmentManager.backStackEntryCount == 0) {
            val transaction = childFragmentManager.beginTransaction()

            val selectedScope = arguments?.getParcelable<Scope>(BUNDLE_SCOPE)
            // A missing list argument becomes an empty list, so FiltersFragment always receives a
            // non-null list; the scope may still be null.
            val appliedAttributes = arguments?.getParcelableArrayList<Attribute>(BUNDLE_APPLIED_ATTRIBUTES)
                ?: arrayListOf()

            // Add FiltersFragment to back stack.
            transaction.replace(R.id.refineSearchFragmentContainer, FiltersFragment.newInstance(
                selectedScope, appliedAttributes))
                .addToBackStack(null).commit()
        }
    }

    /**
     * For example, FiltersFragment plus one pushed screen gives a count of 2 and shows the arrow,
     * while FiltersFragment alone gives 1 and clears it.
     */
    fun updateToolbarNavigationIcon() {
        // Show the back arrow only when there is a fragment to go back to.
        if (childFragmentManager.backStackEntryCount > 1) {
            // requireView throws if there is no view, so this works only between onViewCreated and
            // onDestroyView.
            requireView().findViewById<Toolbar>(R.id.refineSearchToolbar)
                .setNavigationIcon(R.drawable.ic_toolbar_back)
        } else {
            requireView().findViewById<Toolbar>(R.id.refineSearchToolbar)
                .apply { navigationIcon = null }
        }
    }

    fun getRefineSearchToolbar(): Toolbar {
        return requireView().findViewById(R.id.refineSearchToolbar)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here because the dialog built in onCreateDialog takes its theme
        // from it.
        setStyle(STYLE_NORMAL, R.style.MouserPopupDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return object : Dialog(requireActivity(), theme) {
            override fun onBackPressed() {
                // Back is not passed to the base Dialog, so the back key never dismisses this
                // dialog.
                val currentFragment = childFragmentManager.findFragmentById(R.id.refineSearchFragmentContainer)
                if (currentFragment is OnBackPressed) { currentFragment.onBackPressed() }

                // At a count of 1 only FiltersFragment is left, so nothing is popped and the
                // dialog stays open.
                if (childFragmentManager.backStackEntryCount > 1) { childFragmentManager.popBackStack() }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_refine_search, container, false)
    }

    /**
     * The target fragment must implement RefineFragmentDialogListener, and it is notified before
     * the base dismissal runs.
     */
    override fun onDismiss(dialog: DialogInterface) {
        (targetFragment as RefineFragmentDialogListener).onRefineFragmentDismissed()
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The listener is registered before the first push so that the push updates the icon;
        // setUpToolbar runs at a count of 0 and starts with no icon.
        addBackStackListener()
        setUpToolbar()
        showInitialFragment()

        isCancelable = false
    }

    fun setUpToolbar() {
        getRefineSearchToolbar().setTitleTextColor(ContextCompat.getColor(requireContext(), R.color.white))
        updateToolbarNavigationIcon()

        // The dialog's window may be null, so the status bar color is applied only when there is
        // one.
        val window = dialog?.window
        window?.statusBarColor = ContextCompat.getColor(requireContext(), R.color.toolbar_bar_background)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Implemented by the target fragment, which is told when this dialog closes.
     */
    interface RefineFragmentDialogListener {
        fun onRefineFragmentDismissed()
    }

    companion object {
        private const val BUNDLE_SCOPE = "BUNDLE_SCOPE"
        private const val BUNDLE_APPLIED_ATTRIBUTES = "BUNDLE_APPLIED_ATTRIBUTES"

        /**
         * The arguments are stored in a Bundle so that the fragment can rebuild its first screen
         * after recreation.
         */
        fun newInstance(selectedScope: Scope?, appliedAttributes: ArrayList<Attribute>): RefineSearchFragment {
            val fragment = RefineSearchFragment()
            val args = Bundle().apply {
                putParcelable(BUNDLE_SCOPE, selectedScope)
                putParcelableArrayList(BUNDLE_APPLIED_ATTRIBUTES, appliedAttributes)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
