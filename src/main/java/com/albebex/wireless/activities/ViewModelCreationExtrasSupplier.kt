/*
 * Supplies CreationExtras for creating a view model: the producer's result when a producer is set,
 * otherwise the activity's default extras.
 */
package com.albebex.wireless.activities

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasSupplier(
  private val extrasProducer: (() -> CreationExtras)?,
  private val activity: ComponentActivity
): () -> CreationExtras {
  override fun invoke(): CreationExtras {
    return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
  }      
}
