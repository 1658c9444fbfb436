/*
 * Shows four help cards and forwards each tap to the hosting activity through OnClickCallback,
 * which that activity has to implement. cardOne leads to the brand selector, cardTwo to forgot
 * password, cardThree to forgot username and cardFour to the knowledge center.
 */
package com.welronor.mysynchrony.gethelpsigningin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.welronor.mysynchrony.BaseFragment
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.databinding.FragmentSigninHelpBinding

class SigninHelpFragment : BaseFragment() {
    private var callback: OnClickCallback? = null
    private lateinit var binding: FragmentSigninHelpBinding

    override fun getLayoutId(): Int = R.layout.fragment_signin_help

    override fun initViews() {
        // If the activity is not null and does not implement OnClickCallback, this cast throws. A
        // null activity leaves callback null, and the taps then do nothing.
        callback = activity as OnClickCallback?
        binding.cardOne.setOnClickListener {
            callback?.onBrandSelectorClick()
        }
        binding.cardThree.setOnClickListener {
            callback?.onForgotUsernameClick()
        }
        binding.cardTwo.setOnClickListener {
            callback?.onForgotPasswordClick()
        }
        binding.cardFour.setOnClickListener {
            callback?.onKnowledgeCenterClick()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is lateinit and set only here, so initViews must not run before onCreateView.
        binding = FragmentSigninHelpBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getTitle(): String {
        return getString(R.string.get_help_signing_in)
    }

    interface OnClickCallback {
        fun onBrandSelectorClick()
        fun onForgotUsernameClick()
        fun onForgotPasswordClick()
        fun onKnowledgeCenterClick()
    }

}
