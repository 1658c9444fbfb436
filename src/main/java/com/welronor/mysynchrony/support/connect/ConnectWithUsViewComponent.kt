/*
 * Inflates the connect-with-us layout and turns taps on its five cards into events sent through
 * the dispatch function supplied by the fragment. Nothing is drawn from state, since the state
 * holds no data.
 */
package com.welronor.mysynchrony.support.connect

import android.view.LayoutInflater
import android.view.View
import com.welronor.mysynchrony.databinding.FragmentSupportConnectWithUsBinding
import com.welronor.synchronysdk.architecture.Event
import com.welronor.synchronysdk.architecture.mvvm.ViewComponent

/**
 * dispatch returns an Event, but the click handlers ignore that result.
 */
class ConnectWithUsViewComponent(
    inflater: LayoutInflater,
    private val dispatch: (Event) -> Event
) : ViewComponent<ConnectWithUsState>() {

    override val binding = FragmentSupportConnectWithUsBinding.inflate(inflater)

    init {
        binding.apply {
            // Card names do not follow platform order, so check this mapping when changing the
            // layout: cardOne is Facebook, cardTwo Instagram, cardThree LinkedIn, cardFour
            // Twitter, cardFive YouTube.
            cardFour.setOnClickListener(::onTwitterClicked)
            cardOne.setOnClickListener(::onFacebookClicked)
            cardFive.setOnClickListener(::onYoutubeClicked)
            cardTwo.setOnClickListener(::onInstagramClicked)
            cardThree.setOnClickListener(::onLinkedinClicked)
        }
    }


    /**
     * ConnectWithUsState has no fields, so there is nothing to bind here.
     */
    override fun render(state: ConnectWithUsState) {
        binding.apply {
        }
    }

    private fun onTwitterClicked(view: View) {
        dispatch.invoke(ConnectWithUsEvent.TwitterClicked)
    }

    private fun onFacebookClicked(view: View) {
        dispatch.invoke(ConnectWithUsEvent.FacebookClicked)
    }

    private fun onYoutubeClicked(view: View) {
        dispatch.invoke(ConnectWithUsEvent.YoutubeClicked)
    }

    private fun onInstagramClicked(view: View) {
        dispatch.invoke(ConnectWithUsEvent.InstagramClicked)
    }

    private fun onLinkedinClicked(view: View) {
        dispatch.invoke(ConnectWithUsEvent.LinkedinClicked)
    }
}
