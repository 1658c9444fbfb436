/*
 * Shows the prompt that asks for location access before the store finder opens. The image and
 * button are styled for the card network passed in arguments. initViews applies that styling and
 * wires the button. A click logs an analytics event, then asks for coarse location if it is not
 * yet granted. The binding is set in onCreateView and cleared in onDestroyView, so requireBinding
 * only works between those two calls.
 */
package com.welronor.mysynchrony.locator

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.welronor.mysynchrony.BaseFragment
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.databinding.FragmentLocatorPromptBinding
import com.welronor.mysynchrony.domain.Account

class LocationPromptFragment : BaseFragment() {
    private var network: Account.Network? = null
    private var binding: FragmentLocatorPromptBinding? = null
    override fun getLayoutId(): Int = R.layout.fragment_locator_prompt
    override fun getTitle(): String = getString(R.string.nearby)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates against container with attachToRoot false, because the fragment manager
        // attaches the returned root itself.
        binding = FragmentLocatorPromptBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the reference so the fragment does not hold the destroyed view.
        binding = null
    }

    override fun initViews() {
        initFromArguments()
        requireBinding().button.setOnClickListener { v ->
            requestLocationPermission()
        }
    }

    private fun requireBinding(): FragmentLocatorPromptBinding {
        return binding!!
    }

    private fun initFromArguments() {
        // Throws if the fragment has no arguments. CARD_CATEGORY must hold an Account.Network or
        // nothing. Networks other than AUTO and HOME keep the images from the layout.
        val args: Bundle = arguments!!
        network = args.getSerializable("CARD_CATEGORY") as Account.Network?
        if (network == Account.Network.AUTO) {
            requireBinding().imageView.setImageResource(R.drawable.ic_illustration_locator_card)
            requireBinding().button.setBackgroundResource(R.drawable.button_locator_findget_card)
        } else if (network == Account.Network.HOME) {
            requireBinding().imageView.setImageResource(R.drawable.ic_illustration_locator_home)
            requireBinding().button.setBackgroundResource(R.drawable.button_locator_findget_home)
        }
    }

    private fun requestLocationPermission() {
        // Record the store finder launch before asking for location access
        with(LocatorAnalytics) {
            analyticsHelper.trackButtonClick(session, buttonTitle = getString(R.string.store_finder_launched))
        }
        // If permission is already granted, the click only records the analytics event. Code 1001
        // identifies this request in the activity's permission result callback.
        if (ContextCompat.checkSelfPermission(
                requireActivity(),
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                requireActivity(),
                arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION),
                1001
            )
        }
    }
}
