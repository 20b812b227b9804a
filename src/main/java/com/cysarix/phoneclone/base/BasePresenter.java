/*
 * Generic presenter holding a private view reference of type V, an IBaseView.
 */
package com.cysarix.phoneclone.base;

public class BasePresenter<V extends IBaseView> {
    private V mvpView;


}
