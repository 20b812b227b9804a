/*
 * Empty default model implementing the BaseContract.Model marker with no behavior.
 */
package com.cysarix.phoneclone.base;

public class BaseModel implements BaseContract.Model {

    public BaseModel() {
    }
}
