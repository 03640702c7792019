/*
 * Defines how the specification screen's parts talk: the presenter takes a part and category and
 * pushes that part's specification list to the view.
 */
package com.cyritro.mouserApplication.ui.specification

import com.cyritro.mouserApplication.data.model.Part
import com.cyritro.mouserApplication.data.model.Specification
import com.cyritro.mouserApplication.ui.base.MvpView

interface SpecificationContract {

    interface View : MvpView {
        fun showPartSpecification(specifications: List<Specification>)
    }

    interface Presenter {
        fun setPartDetails(part: Part?, category: String?)
        fun onStart()
        fun onStop()
    }
}
