/*
 * Shows the insert-SIM step, with a pre-activation link row and a continue button. The button's
 * label and click action are decided once, when the view is bound, from skipsSimCheck and a
 * remote-config flag.
 */
package com.albebex.wireless.boostone.ui.screens.activation.fragments

import activation.ActivationBaseFragment
import activationflow.ActivationViewModel
import activationflow.ExitAction
import tracking.ActivationScreen
import android.os.Bundle
import com.albebex.wireless.boostone.R
import com.albebex.wireless.boostone.databinding.FragmentActivationInsertSimBinding
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class InsertSimFragment : ActivationBaseFragment<FragmentActivationInsertSimBinding>(FragmentActivationInsertSimBinding::inflate) {

  private val activationViewModel by activityViewModel<ActivationViewModel>()

  override fun activationScreen() = ActivationScreen.ActivationInsertSim

  override fun FragmentActivationInsertSimBinding.bindView(savedInstanceState: Bundle?) {
    val binding = this
    binding.esimPreActivation.container.setOnClickListener { onPreActivationClick() }
    // The SIM check only applies when it is not skipped and the "check_sim_inserted" flag is on
    val isSimInserted = !activationViewModel.skipsSimCheck() && activationViewModel.remoteConfig.remoteConfig.getBoolean("check_sim_inserted")
    // If skipsSimCheck() is true or the flag is off, isSimInserted is false. The button then reads
    // activation_remove_sim and calls onRemoveSim. Otherwise it keeps its layout label and calls
    // onDone.
    val needToRemove = !isSimInserted
    with(binding.continueButton) {
      if (!isSimInserted) setText(R.string.activation_remove_sim)
      setOnClickListener { if (needToRemove) onRemoveSim() else onDone() }
    }
  }

  private fun onPreActivationClick() {
    sendMessage(DialogMessage.OpenPreActivationLink)
  }

  private fun onRemoveSim() {
    exit(ExitAction.ACTIVATION_INSERT_SIM)
  }

  private fun onDone() {
    // This clears the activity-scoped view model before returning to the root screen.
    activationViewModel.reset()
    popToRoot()
  }

}
