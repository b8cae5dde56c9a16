/*
 * Builds the settings screen: a vibration switch backed by AppPreferences.vibrate, plus buttons
 * for feedback, sharing, language, rating and the privacy policy. Every button uses
 * OnSingleClickListener, and each one starts an activity, calls a Utils helper or shows a dialog.
 */
package garrolor.prank.funnyprank.sound.ui.fragment

import garrolor.prank.funnyprank.sound.data.AppPreferences
import garrolor.prank.funnyprank.sound.databinding.FragmentSettingBinding
import garrolor.prank.funnyprank.sound.ui.activity.FeedbackActivity
import garrolor.prank.funnyprank.sound.ui.activity.LanguageActivity
import garrolor.prank.funnyprank.sound.ui.dialog.RatingUsDialog
import garrolor.prank.funnyprank.sound.utils.Utils
import garrolor.prank.funnyprank.sound.utils.OnSingleClickListener
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Vibrator
import android.view.View

class SettingFragment : BaseFragment<FragmentSettingBinding>() {

    override fun getViewBinding(): FragmentSettingBinding = FragmentSettingBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The saved state is applied before the listener is attached. Restoring it therefore
        // neither rewrites the preference nor triggers a vibration.
        binding.switchVibrate.isChecked = AppPreferences.vibrate
        binding.switchVibrate.setOnCheckedChangeListener { buttonView, isChecked ->
            AppPreferences.vibrate = isChecked
            // Only switching the setting on gives a 500 ms vibration as confirmation. Switching it
            // off is silent, and devices without a vibrator skip it.
            if (isChecked) {
                val v = requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                if (v.hasVibrator()) {
                    v.vibrate(500)
                }
            }
        }

        binding.btnFeedback.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                val intent = Intent(requireContext(), FeedbackActivity::class.java)
                startActivity(intent)
            }
        })

        binding.btnShare.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                Utils.shareAppURL(requireContext())
            }
        })

        binding.btnLanguage.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                val intent = Intent(requireContext(), LanguageActivity::class.java)
                startActivity(intent)
            }
        })

        binding.btnRate.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // The callback receives the chosen rating. A rating below 4, such as 3, opens the
                // feedback screen, while 4 or higher calls Utils.rateApp.
                RatingUsDialog {
                    if (it < 4) {
                        val intent = Intent(requireContext(), FeedbackActivity::class.java)
                        startActivity(intent)
                    } else {
                        Utils.rateApp(requireContext())
                    }

                }.show(requireActivity().supportFragmentManager, "RatingUsDialog")
            }
        })

        binding.btnPolicy.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                // Opens the policy page with ACTION_VIEW, leaving the system to pick an app that
                // can display the link.
                val browserIntent = Intent(
                    Intent
                        .ACTION_VIEW, Uri.parse("https://privacy.example/policy")
                )
                startActivity(browserIntent)
            }
        })
    }
}
