/*
 * Shows a configurable alert dialog as a DialogFragment: callers build a Config, pass it to
 * newInstance, then call showDialog. onCreateDialog gets a view model that holds the config across
 * configuration changes, inflates the binding and builds the AlertDialog. It then collects the
 * model's state to fill texts, buttons, the header image and any custom setup. The binding lives
 * from onCreateDialog until onDestroyView.
 */
package com.welronor.mysynchrony.utils.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.newrelic.agent.android.instrumentation.Instrumented
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.databinding.DialogModelBinding
import kotlinx.coroutines.launch

@Instrumented 
class SyfDialog: DialogFragment() {

    /**
     * Empty strings hide the matching view, a null headerImageRes hides the icon, and both default
     * button listeners only dismiss the dialog.
     */
    data class Config(
        val title: String = "",
        val body: String = "",
        val body2: String = "",
        val body3: String = "",
        val body2ContentDescription: String = "",
        val positiveButtonText: String = "",
        val negativeButtonText: String = "",
        val positiveButtonClickListener: (Dialog) -> Unit = defaultPositiveClick,
        val negativeButtonClickListener: (Dialog) -> Unit = defaultNegativeClick,
        val positiveButtonPresent: Boolean = true,
        val negativeButtonPresent: Boolean = true,
        @DrawableRes
        val headerImageRes: Int? = R.drawable.syf_dialog_header,
        val onShowListener: ((SyfDialog) -> Unit)? = null,
        val onInitializeView: (DialogModelBinding) -> Unit = defaultInitializeView,
        val isCancelable: Boolean = false
    ) {
        companion object {

            private val defaultPositiveClick: (Dialog) -> Unit = { dialog ->
                dialog.dismiss()
            }
            private val defaultNegativeClick: (Dialog) -> Unit = { dialog ->
                dialog.dismiss()
            }
            private val defaultInitializeView: (DialogModelBinding) -> Unit = {

            }
        }

    }

    /**
     * Set only by newInstance and kept in this field, not in arguments, so a recreated fragment
     * sees null here.
     */
    private var config: Config? = null
    private var binding: DialogModelBinding? = null

    /**
     * Throws if read before onCreateDialog inflates the binding or after onDestroyView clears it.
     */
    private val requireBinding: DialogModelBinding
        get() = binding!!

    private fun createViewModel(): SyfDialogViewModel? {
        // A system-recreated fragment has no config, so this reuses the model already kept in this
        // fragment's store. After process death the store is empty and the default factory cannot
        // build the model, so there is none.
        if (config == null) {
            return try {
                ViewModelProvider(this)[SyfDialogViewModel::class.java]
            } catch (e: RuntimeException) {
                null
            }

        }
        // The provider calls the factory only when no model is stored yet, so this config becomes
        // the model's state on first creation only.
        val config = this.config!!
        val factory = SyfDialogViewModelFactory(config)
        return ViewModelProvider(this, factory)[SyfDialogViewModel::class.java]
    }

    /**
     * Empty text sets the view to GONE instead of leaving a blank gap; non-empty text is set and
     * visibility is left as it is.
     */
    private fun bindText(view: TextView, text: String) {
        if (text.isEmpty()) {
            view.visibility = GONE
        } else {
            view.text = text
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // With no model the config and its callbacks are gone, so the fragment dismisses itself.
        val viewModel = createViewModel() ?: return super.onCreateDialog(savedInstanceState).also { dismiss() }
        // Inflated before the builder because setView needs the root view.
        binding = DialogModelBinding.inflate(layoutInflater)

        val dialog = AlertDialog.Builder(requireContext())
            .setView(requireBinding.root)
            .setCancelable(viewModel.state.value.isCancelable)
            .create()

       // DialogFragment applies its own cancelable flag to the dialog, overriding the builder's
       // flag, so both must be set.
       setCancelable(viewModel.state.value.isCancelable)
        // StateFlow hands the collector its current value at once, so the views are filled right
        // away. The model never assigns a new value, so this binds once.
        lifecycleScope.launch {
            viewModel.state.collect { config ->

                dialog.setOnShowListener {
                    config.onShowListener?.invoke(this@SyfDialog)
                }

                val binding = requireBinding
                bindText(binding.dialogTitle, config.title)
                bindText(binding.dialogBody1, config.body)
                bindText(binding.dialogBody2, config.body2)
                bindText(binding.dialogBody3, config.body3)

                bindText(binding.btnPositive, config.positiveButtonText)
                bindText(binding.btnNegative, config.negativeButtonText)

                binding.dialogBody2.contentDescription = config.body2ContentDescription

                // The listeners receive the dialog, not the fragment, which is why the default
                // listeners can dismiss it directly.
                binding.btnPositive.setOnClickListener { view -> config.positiveButtonClickListener(dialog) }
                binding.btnNegative.setOnClickListener { view -> config.negativeButtonClickListener(dialog) }

                if (config.headerImageRes == null) {
                    binding.iconImage.visibility = GONE
                } else {
                    binding.iconImage.setImageResource(config.headerImageRes)
                }

                // Runs last, so custom setup can override any text, visibility or listener set
                // above.
                config.onInitializeView(binding)
            }
        }

        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed views are not kept alive.
        binding = null
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Uses the class's simple name, "SyfDialog", as the fragment tag.
     */
    fun showDialog(fm: FragmentManager) = show(
        fm, SyfDialog::class.simpleName
    )

    companion object {

        private const val GONE = View.GONE

        fun newInstance(config: Config): SyfDialog {
            return SyfDialog().also { it.config = config }
        }
    }
}
