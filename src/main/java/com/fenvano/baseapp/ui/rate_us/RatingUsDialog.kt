/*
 * A rating dialog that sits at the bottom of the screen and cannot be cancelled. It opens on a
 * guide screen and switches to a star picker on the first button tap. Each star tap stores a value
 * in rating and redraws the mood image, stars and texts through updateRatingUi. A second button
 * tap records the rating with FeedbackCollector, sends 4 stars or fewer to onBadRating or
 * FeedbackActivity and 5 stars to AppUtils.rateApp, and then dismisses. onUserDismiss runs from
 * onDismiss, and dialogShown runs once the views are wired.
 */
package com.fenvano.baseapp.ui.rate_us

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.fenvano.baseapp.R
import com.fenvano.baseapp.databinding.DialogRatingUsBinding
import com.fenvano.baseapp.ui.rate_us.feedback.FeedbackActivity
import com.fenvano.baseapp.utils.AppUtils
import com.fenvano.baseapp.utils.BaseAppPreferences
import com.fenvano.baseapp.utils.FeedbackCollector
import com.fenvano.baseapp.utils.setSafeOnClickListener
import android.content.DialogInterface

class RatingUsDialog() : DialogFragment() {

    // Optional listener, invoked whenever the dialog is dismissed
    var onUserDismiss: (() -> Unit)? = null

    // Optional: on a rating of 4 or less, invoked instead of opening FeedbackActivity
    var onBadRating: (() -> Unit)? = null
    /**
     * Invoked at the end of onViewCreated, after all click listeners are set, so it must be
     * assigned before the view is created for it to fire.
     */
    var dialogShown: (() -> Unit)? = null

    /**
     * Assigned in onCreateView. Calling updateRatingUi or setUpViews before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: DialogRatingUsBinding
    /**
     * Stays 0 until the first button tap, which sets it to 5. Star taps only ever set whole values
     * from 1 to 5.
     */
    private var rating: Float = 0F

    /**
     * Starts by marking every star unselected and showing the 5-star mood, then lets the matching
     * branch select stars. For example, rating 3 selects stars 1 to 3 and leaves 4 and 5
     * unselected. A value outside 0 to 5 keeps only this reset and leaves the texts as they were.
     */
    fun updateRatingUi() {
        binding.imgMood.setImageResource(R.drawable.ic_mood_5_star)
        binding.imgStar1.setImageResource(R.drawable.ic_star_not_select)
        binding.imgStar2.setImageResource(R.drawable.ic_star_not_select)
        binding.imgStar3.setImageResource(R.drawable.ic_star_not_select)
        binding.imgStar4.setImageResource(R.drawable.ic_star_not_select)
        binding.imgStar5.setImageResource(R.drawable.ic_star_not_select)

        when (rating) {
            // The guide state lights all five stars as a preview. It is also the only branch that
            // sets the button text, so later ratings keep text_rate.
            0F -> {
                binding.ratingButton.text = getString(R.string.text_rate)
                binding.imgMood.setImageResource(R.drawable.ic_mood_5_star)
                binding.imgStar1.setImageResource(R.drawable.ic_star_select)
                binding.imgStar2.setImageResource(R.drawable.ic_star_select)
                binding.imgStar3.setImageResource(R.drawable.ic_star_select)
                binding.imgStar4.setImageResource(R.drawable.ic_star_select)
                binding.imgStar5.setImageResource(R.drawable.ic_star_select)
                binding.titleText.text =
                    getString(R.string.text_thanks_for_using) + "\n" + getString(R.string.app_name)
                binding.subTitleText.text = getString(R.string.text_rate_desc_0)
                binding.tvStatus.text = getString(R.string.mood_amazing)
            }

            1F -> {
                binding.imgMood.setImageResource(R.drawable.ic_mood_1_star)
                binding.imgStar1.setImageResource(R.drawable.ic_star_select)
                binding.titleText.text = getString(R.string.text_oh_my)
                binding.subTitleText.text = getString(R.string.text_rate_desc_1)
                binding.tvStatus.text = getString(R.string.mood_very_bad)
            }

            2F -> {
                binding.imgMood.setImageResource(R.drawable.ic_mood_2_star)
                binding.imgStar1.setImageResource(R.drawable.ic_star_select)
                binding.imgStar2.setImageResource(R.drawable.ic_star_select)
                binding.titleText.text = getString(R.string.text_that_too_bad)
                binding.subTitleText.text = getString(R.string.text_rate_desc_1)
                binding.tvStatus.text = getString(R.string.mood_bad)
            }

            3F -> {
                binding.imgMood.setImageResource(R.drawable.ic_mood_3_star)
                binding.imgStar1.setImageResource(R.drawable.ic_star_select)
                binding.imgStar2.setImageResource(R.drawable.ic_star_select)
                binding.imgStar3.setImageResource(R.drawable.ic_star_select)
                binding.titleText.text = getString(R.string.text_thank_your_for_trusting_us)
                binding.subTitleText.text = getString(R.string.text_rate_desc_1)
                binding.tvStatus.text = getString(R.string.mood_ok)
            }

            4F -> {
                binding.imgMood.setImageResource(R.drawable.ic_mood_4_star)

                binding.imgStar1.setImageResource(R.drawable.ic_star_select)
                binding.imgStar2.setImageResource(R.drawable.ic_star_select)
                binding.imgStar3.setImageResource(R.drawable.ic_star_select)
                binding.imgStar4.setImageResource(R.drawable.ic_star_select)
                binding.titleText.text = getString(R.string.text_thank_your_for_trusting_us)
                binding.subTitleText.text = getString(R.string.text_rate_desc_1)
                binding.tvStatus.text = getString(R.string.mood_good)
            }

            // Uses text_rate_desc_2, while ratings 1 to 4 share text_rate_desc_1.
            5F -> {
                binding.imgMood.setImageResource(R.drawable.ic_mood_5_star)
                binding.imgStar1.setImageResource(R.drawable.ic_star_select)
                binding.imgStar2.setImageResource(R.drawable.ic_star_select)
                binding.imgStar3.setImageResource(R.drawable.ic_star_select)
                binding.imgStar4.setImageResource(R.drawable.ic_star_select)
                binding.imgStar5.setImageResource(R.drawable.ic_star_select)
                binding.titleText.text = getString(R.string.text_thank_your_for_trusting_us)
                binding.subTitleText.text = getString(R.string.text_rate_desc_2)
                binding.tvStatus.text = getString(R.string.mood_amazing)
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Blocks cancel by outside touch and by the default back handling. The back key is instead
        // handled by the key listener set in onViewCreated.
        setCancelable(false)
        // Anchors the window to the bottom with a transparent background and full-screen layout.
        // requestFeature is called here, before the content view is attached, which is when the
        // window still accepts it.
        dialog!!.window!!.apply {
            setGravity(Gravity.BOTTOM)
            // The attributes are captured before the feature and layout changes and are written
            // back afterwards at the end of the block.
            val params = attributes
            requestFeature(Window.FEATURE_NO_TITLE)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            attributes = params
        }

        binding = DialogRatingUsBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onUserDismiss?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Consumes every back-key event and dismisses, which goes through onDismiss and so also
        // fires onUserDismiss. Other keys return false so normal handling continues.
        dialog?.setOnKeyListener { dialogInterface, keyCode, event ->
            if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                dismiss()
                true
            } else {
                false
            }
        }


        setUpViews()
        dialogShown?.invoke()
    }

    fun setUpViews() {
        binding.ratingButton.setSafeOnClickListener {
            // With no context attached the tap only dismisses, skipping rating and navigation.
            context?.let {
                // First tap leaves the guide and preselects five stars
                if (binding.ratingGuide.visibility == View.VISIBLE) {
                    rating = 5F
                    binding.ratingGuide.visibility = View.GONE
                    binding.ratingMood.visibility = View.VISIBLE
                    binding.imgStarGuide.visibility = View.GONE
                    binding.imgStar5.visibility = View.VISIBLE

                } else {
                    // The Float is truncated to an Int, so 5F is stored as 5.
                    FeedbackCollector.setRate(rating.toInt())

                    // Ratings 1 to 4 take the feedback path and only 5 goes to the store page.
                    // rating cannot be 0 here because the guide tap already set it to 5.
                    if (rating <= 4F) {
                        // If onBadRating is set, invoke returns Unit, which is not null, so
                        // FeedbackActivity is skipped. If it is null, the elvis falls through to
                        // start FeedbackActivity.
                        onBadRating?.invoke()
                            ?: run { startActivity(Intent(requireContext(), FeedbackActivity::class.java)) }
                    } else {
                        // Set only on the 5-star path, so a bad rating leaves doneRatingFlow
                        // untouched.
                        BaseAppPreferences.doneRatingFlow = true
                        val packageName = requireActivity().packageName
                        AppUtils.rateApp(it, packageName)
                    }
                    // Dismisses after either path, which triggers onUserDismiss as well.
                    dismiss()
                }
            } ?: run { dismiss() }
        }

        // The first draw runs with rating 0, so the guide texts and all five lit stars show before
        // any tap.
        updateRatingUi()

        // Each star sets its own rating and redraws. There is no toggle, so tapping the same star
        // again gives the same state.
        binding.imgStar1.setSafeOnClickListener {
            rating = 1F
            updateRatingUi()
        }
        binding.imgStar2.setSafeOnClickListener {
            rating = 2F
            updateRatingUi()
        }
        binding.imgStar3.setSafeOnClickListener {
            rating = 3F
            updateRatingUi()
        }
        binding.imgStar4.setSafeOnClickListener {
            rating = 4F
            updateRatingUi()
        }
        binding.imgStar5.setSafeOnClickListener {
            rating = 5F
            updateRatingUi()
        }
    }

    /**
     * Supplies the dialog's style when the DialogFragment builds its dialog.
     */
    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialogTheme
    }

}
