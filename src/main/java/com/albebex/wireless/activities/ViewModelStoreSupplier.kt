/*
 * A function object that returns the given activity's ViewModelStore whenever it is invoked.
 */
package com.albebex.wireless.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreSupplier(private val activity: ComponentActivity): () -> ViewModelStore {
  override fun invoke(): ViewModelStore {
    return activity.viewModelStore
  }      
}
