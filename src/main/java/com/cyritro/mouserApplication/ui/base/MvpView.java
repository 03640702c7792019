/*
 * Empty marker type that bounds the view parameter of presenters.
 */
package com.cyritro.mouserApplication.ui.base;

public interface MvpView {
}
