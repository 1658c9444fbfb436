/*
 * Hosts the credit limit increase flow. On initialize it styles the toolbar, puts the request
 * fragment into content_layout and sets the content view. It then fills the header with the
 * selected account's product name, last four digits and card art. The binding is shared state and
 * must be inflated in initialize before anything reads it. Both the toolbar up button and system
 * back close the activity.
 */
package com.welronor.mysynchrony.creditlimitincrease

import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.welronor.mysynchrony.BaseActivity
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.creditlimitincrease.request.CliRequestFragment
import com.welronor.mysynchrony.databinding.ActivityCliBinding
import com.welronor.synchronysdk.architecture.helpers.requireContext

class CliActivity : BaseActivity() {

    private lateinit var binding: ActivityCliBinding

    /**
     * Account fields are read through nullable calls. Without a session or account the subtitle is
     * set to null, the title keeps its layout text and Glide receives a null model.
     */
    private fun populateAccountViews() {
        val subTitle = binding.subtitleText
        val account = session?.getSelectedAccount()
        subTitle.text = account?.productName
        val last4 = account?.last4
        last4?.let {
            // One entry per character so screen readers announce the digits separately
            val accountArray = it.split("(?<=.)".toRegex()).toTypedArray()
            binding.titleText.contentDescription = getString(R.string.mask_last4) + "  " +
                    accountArray[0] + "  " +
                    accountArray[1] + "  " +
                    accountArray[2] + "  " +
                    accountArray[3]
            val lastFourDigits = getString(R.string.last4_digits)
            // The visible title formats the whole last4 string, while the content description
            // above spells it character by character.
            binding.titleText.text = String.format(lastFourDigits, it)
        }
        val cardUrl = account?.cardArtUri
        // card_back is shown as the placeholder while the card art loads.
        Glide.with(binding.requireContext()).load(cardUrl).apply(RequestOptions()
                .placeholder(R.drawable.card_back))
                .into(binding.firstImage)
    }

    /**
     * Hiding only turns off the up arrow; the show-home flag and title keep whatever was set
     * before.
     */
    private fun updateActionBar(show: Boolean) {
        if (show) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
            supportActionBar?.setTitle(getString(R.string.cli_action_bar_title))
        } else {
            supportActionBar?.setDisplayHomeAsUpEnabled(false)
        }
    }

    /**
     * replace swaps out whatever fragment is in content_layout, and the action bar switches to the
     * up arrow and flow title while it is shown.
     */
    private fun showRequestFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        val requestFragment = CliRequestFragment()
        transaction.replace(R.id.content_layout, requestFragment)
        updateActionBar(true)
        transaction.commit()
    }

    override fun getLayoutId(): Int = R.layout.activity_cli

    /**
     * The binding is inflated first because every later step uses it. The toolbar is styled before
     * it becomes the support action bar, and account views are filled after the content view is
     * set.
     */
    override fun initialize() {
        binding = ActivityCliBinding.inflate(layoutInflater)
        binding.toolbar.setTitleTextColor(this.getColor(R.color.sys_white))
        binding.toolbar.title = getString(R.string.cli_header_title)
        binding.toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.home_screen_background))
        setSupportActionBar(binding.toolbar)
        showRequestFragment()
        setContentView(binding.root)
        populateAccountViews()
        // Back always finishes the activity. The callback is tied to this activity's lifecycle, so
        // it is removed when the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The up button goes through onBackPressed, which dispatches to the callback above, so it
        // also finishes the activity.
        if (id == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
