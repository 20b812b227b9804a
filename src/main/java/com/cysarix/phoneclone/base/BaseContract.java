/*
 * Groups the empty Model, View and Presenter marker interfaces; BaseModel implements Model.
 */
package com.cysarix.phoneclone.base;

public interface BaseContract {
   interface Model {

   }

    interface View {

    }

    interface Presenter {

    }
}
