/*
 * Empty generic interface parameterized by T; it declares no methods.
 */
package com.cysarix.phoneclone.base;

public interface Callback<T> {

}
