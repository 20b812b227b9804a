/*
 * Marker interface with no methods, implemented by BaseActivity and BaseFragment.
 */
package com.cysarix.phoneclone.base;

public interface IBaseView {
}
