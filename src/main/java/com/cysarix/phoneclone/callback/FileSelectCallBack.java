/*
 * Interface with a single no-argument callback; implementers react when onFileSelected is invoked.
 */
package com.cysarix.phoneclone.callback;

public interface FileSelectCallBack {
    void onFileSelected();
}
