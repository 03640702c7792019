/*
 * Pairs a view that opens a manufacturer list for a letter with a presenter that receives letter
 * taps.
 */
package com.cyritro.mouserApplication.ui.alphabeticalmanufacturer

import com.cyritro.mouserApplication.ui.base.MvpView

interface AlphabeticalManufacturerContract {

    interface View : MvpView {

        fun navigateToManufacturerListPage(character: String)
    }

    interface Presenter {

        fun manufacturerCharacterClicked(character: String)
    }
}
