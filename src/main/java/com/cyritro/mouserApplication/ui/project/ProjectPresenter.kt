/*
 * Drives the project screen: loadProject reads a stored project by id and has the view show its
 * title and either its parts or an empty layout, while the other methods turn user actions into
 * dialogs, analytics events, local deletions and an order request. The loaded project is kept in a
 * lateinit field, so loadProject must run before any method that reads it. Ordering runs in two
 * steps: orderProject looks at the stored cart to pick a merge or a plain order dialog, and both
 * confirmations call submitProjectOrder. That method creates a cart on the server first if no cart
 * id is stored, then addPartsToCart sends the project's parts and saves the cart items that come
 * back. Both network calls run on the io scheduler, are observed on the main thread and are held
 * in one CompositeDisposable.
 */
package com.cyritro.mouserApplication.ui.project

import com.cyritro.mouserApplication.data.local.cart.CartSource
import com.cyritro.mouserApplication.data.local.projects.ProjectsSource
import com.cyritro.mouserApplication.data.model.AddCartItem
import com.cyritro.mouserApplication.data.model.Part
import com.cyritro.mouserApplication.data.model.Project
import com.cyritro.mouserApplication.data.model.ProjectPart
import com.cyritro.mouserApplication.data.repositories.DataManager
import com.cyritro.mouserApplication.system.ScreenRecorder
import com.cyritro.mouserApplication.ui.base.BasePresenter
import com.cyritro.mouserApplication.util.GoogleAnalyticsHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class ProjectPresenter @Inject constructor(
        val projectsSource: ProjectsSource,
        val cartSource: CartSource,
        val dataManager: DataManager,
        val screenRecorder: ScreenRecorder,
        val analyticsHelper: GoogleAnalyticsHelper)
    : BasePresenter<ProjectContract.View>(),
        ProjectContract.Presenter {

    /**
     * clear() rather than dispose() is used in detachView, so the same container can still accept
     * subscriptions if a view attaches again.
     */
    private val disposables = CompositeDisposable()
    /**
     * Set only by loadProject; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var project: Project

    /**
     * Runs once per presenter instance, when injection constructs it, not on each attach.
     */
    init {
        analyticsHelper.sendCustomDimenstions("Project", "Project")
        screenRecorder.setScreenName("Project")
    }

    override fun detachView() {
        super.detachView()
        disposables.clear()
    }

    override fun deleteProject() {
        mvpView.showProjectDeletionDialog()
    }

    override fun renameProject() {
        mvpView.showRenameProjectDialog(project)
    }

    override fun loadProject(projectId: Int) {
        // The project is loaded synchronously and replaces any project held before.
        project = projectsSource.loadUserProject(projectId)
        mvpView.showProjectTitle(project.title)
        if(project.parts.isEmpty()) {
            mvpView.showNoProjectPartsLayout()
        } else {
            mvpView.showProjectParts(project.parts)
        }
    }

    override fun partClicked(part: Part) {
        analyticsHelper.sendEvent("Project", "Select Product", part.partNumber)
        mvpView.navigateToPart(part)
    }

    /**
     * Picks the dialog from the stored cart: no cart, a cart whose items are null, or an empty
     * item list all lead to the order dialog, and only a cart that already holds items leads to
     * the merge dialog.
     */
    override fun orderProject() {
        cartSource.getCart()?.let {
            it.items?.let {
                if(it.isEmpty()) {
                    mvpView.showOrderConfirmationDialog()
                } else {
                    mvpView.showMergeConfirmationDialog()
                }
            } ?: mvpView.showOrderConfirmationDialog()
        } ?: mvpView.showOrderConfirmationDialog()
    }

    override fun deletePart(projectPart: ProjectPart, position: Int) {
        analyticsHelper.sendEvent("Project", "Delete Project Part", "${projectPart.id} : ${projectPart.quantity}")
        // The part is removed from the in-memory list before the check below, so deleting the last
        // of one part leaves zero, and both the empty-project dialog and the empty layout are
        // shown.
        project.parts.remove(projectPart)
        projectsSource.deleteProjectPart(project.id, projectPart.id)
        // position comes from the adapter's swipe callback and tells the view which row to drop.
        mvpView.removePartFromProject(position)
        if(project.parts.isEmpty()) {
            mvpView.showEmptyProjectDeletionDialog()
            mvpView.showNoProjectPartsLayout()
        }
    }

    override fun confirmProjectDeletion() {
        analyticsHelper.sendEvent("Project", "Delete Project Menu", "Yes - ${project.parts}")
        projectsSource.deleteProject(project.id)
        mvpView.navigateToProjectList()
    }

    override fun cancelProjectDeletion() {
        analyticsHelper.sendEvent("Project", "Delete Project Menu", "No - ${project.parts}")
    }

    override fun confirmEmptyProjectDeletion() {
        analyticsHelper.sendEvent("Project", "Delete Empty Project", "Delete")
        projectsSource.deleteProject(project.id)
        mvpView.navigateToProjectList()
    }

    override fun cancelEmptyProjectDeletion() {
        analyticsHelper.sendEvent("Project", "Delete Empty Project", "Cancel")
    }

    /**
     * The merge and order confirmations both end in the same submitProjectOrder call and differ
     * only in the analytics event they send.
     */
    override fun confirmMerge() {
        analyticsHelper.sendEvent("Project", "Merge Project", "Ok")
        submitProjectOrder()
    }

    override fun cancelMerge() {
        analyticsHelper.sendEvent("Project", "Merge Project", "Cancel")
    }

    override fun confirmOrder() {
        analyticsHelper.sendEvent("Project", "Order Project", "Ok")
        submitProjectOrder()
    }

    override fun cancelOrder() {
        analyticsHelper.sendEvent("Project", "Order Project", "Cancel")
    }

    override fun confirmProjectOrdered() {
        analyticsHelper.sendEvent("Project", "Ordered Project Popup", "OK")
        mvpView.navigateToCartPage()
    }

    override fun cancelProjectOrdered() {
        analyticsHelper.sendEvent("Project", "Ordered Project Popup", "Cancel")
    }

    override fun toggleProjectOptions(menuOpened: Boolean) {
        analyticsHelper.sendEvent("Project", "Project Options", if(menuOpened) "Open" else "Dismiss")
    }

    // Creates a cart first when none is stored yet, then adds the project's parts to it
    fun submitProjectOrder() {
        // A null or empty guid on the stored cart means no server cart exists yet.
        var cartId = cartSource.getCart().guid
        // The loading indicator spans both network calls; it is hidden by the createCart error
        // handler or by either callback in addPartsToCart.
        mvpView.showLoading()
        if(cartId == null || cartId.isEmpty()) {
            disposables.add(dataManager.createCart()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            {
                                // The results are ignored once the view has detached.
                                if (isViewAttached) {
                                    // The new cart id is saved before the parts are added, so
                                    // later orders take the else branch and reuse it.
                                    cartSource.saveCart(it)
                                    addPartsToCart(it)
                                }
                            },
                            {
                                if (isViewAttached) {
                                    mvpView.hideLoading()
                                    mvpView.showProjectOrderedErrorDialog()
                                    analyticsHelper.sendEvent("Error", "Create Cart", it.localizedMessage)
                                }
                            }
                    ))
        } else {
            addPartsToCart(cartId)
        }
    }

    fun addPartsToCart(cartId: String) {
        // Each project part becomes one AddCartItem built from its quantity and part number, so a
        // project holding 3 of one part and 5 of another sends two items with quantities 3 and 5.
        disposables.add(dataManager.addPartsToCart(cartId, project.parts.map{ AddCartItem(it.quantity, it.part.partNumber)})
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        if (isViewAttached) {
                            mvpView.showProjectOrderedDialog()
                            mvpView.hideLoading()
                            // Stores the item list and total from the server response in the local
                            // cart source.
                            cartSource.saveCartItems(it.items, it.total)
                        }
                    },
                    {
                        if (isViewAttached) {
                            mvpView.showProjectOrderedErrorDialog()
                            mvpView.hideLoading()
                            analyticsHelper.sendEvent("Error", "Add Cart Items", it.localizedMessage)
                        }
                    }
                ))
    }
}
