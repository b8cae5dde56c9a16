/*
 * Shows a five-star rating dialog and reports the chosen star count through successCallback when
 * the rate button is pressed. onCreateDialog applies allowCancel to isCancelable and centres the
 * window. setUpViews wires one listener per star plus the rate button, then draws all five stars
 * selected to match the default rateStar. Each star listener stores its count and redraws every
 * star, so the display and the reported value stay in step.
 */
package garrolor.prank.funnyprank.sound.ui.dialog

import garrolor.prank.funnyprank.sound.R
import garrolor.prank.funnyprank.sound.databinding.DialogRatingBinding
import garrolor.prank.funnyprank.sound.view.BaseDialogFragment
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity

/**
 * Both constructor parameters have defaults, so Kotlin also emits a no-argument constructor. A
 * fragment rebuilt through it gets allowCancel true and a null successCallback, and pressing rate
 * then only closes the dialog.
 */
class RatingUsDialog(var allowCancel : Boolean = true, var successCallback : ((rate : Int) -> Unit)? = null) : BaseDialogFragment<DialogRatingBinding>() {
    /**
     * Holds the current count, from 1 to 5. It starts at 5 because the stars are first drawn all
     * selected.
     */
    var rateStar: Int = 5


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        isCancelable = allowCancel
        dialog.window!!.setGravity(Gravity.CENTER)

        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun setUpViews() {
        super.setUpViews()
        binding.btnRate.setOnClickListener {
             // The dialog closes before the callback runs. rateStar is a field, so the value
             // passed is still the last star tapped, or 5 if none was tapped.
             this@RatingUsDialog.dismiss()
            successCallback?.invoke(this@RatingUsDialog.rateStar)

        }

        binding.imgStar1.setOnClickListener {
            // Tapping star n fills stars 1 through n and clears the rest. For example, a tap on
            // star 2 below shows two selected images and three plain ones.
            rateStar = 1
            binding.imgStar1.setImageResource(R.drawable.ic_rate1_select)
            binding.imgStar2.setImageResource(R.drawable.ic_rate2)
            binding.imgStar3.setImageResource(R.drawable.ic_rate3)
            binding.imgStar4.setImageResource(R.drawable.ic_rate4)
            binding.imgStar5.setImageResource(R.drawable.ic_rate5)
        }
        binding.imgStar2.setOnClickListener {
            rateStar = 2
            binding.imgStar1.setImageResource(R.drawable.ic_rate1_select)
            binding.imgStar2.setImageResource(R.drawable.ic_rate2_select)
            binding.imgStar3.setImageResource(R.drawable.ic_rate3)
            binding.imgStar4.setImageResource(R.drawable.ic_rate4)
            binding.imgStar5.setImageResource(R.drawable.ic_rate5)
        }
        binding.imgStar3.setOnClickListener {
            rateStar = 3
            binding.imgStar1.setImageResource(R.drawable.ic_rate1_select)
            binding.imgStar2.setImageResource(R.drawable.ic_rate2_select)
            binding.imgStar3.setImageResource(R.drawable.ic_rate3_select)
            binding.imgStar4.setImageResource(R.drawable.ic_rate4)
            binding.imgStar5.setImageResource(R.drawable.ic_rate5)
        }
        binding.imgStar4.setOnClickListener {
            rateStar = 4
            binding.imgStar1.setImageResource(R.drawable.ic_rate1_select)
            binding.imgStar2.setImageResource(R.drawable.ic_rate2_select)
            binding.imgStar3.setImageResource(R.drawable.ic_rate3_select)
            binding.imgStar4.setImageResource(R.drawable.ic_rate4_select)
            binding.imgStar5.setImageResource(R.drawable.ic_rate5)
        }
        binding.imgStar5.setOnClickListener {
            rateStar = 5
            binding.imgStar1.setImageResource(R.drawable.ic_rate1_select)
            binding.imgStar2.setImageResource(R.drawable.ic_rate2_select)
            binding.imgStar3.setImageResource(R.drawable.ic_rate3_select)
            binding.imgStar4.setImageResource(R.drawable.ic_rate4_select)
            binding.imgStar5.setImageResource(R.drawable.ic_rate5_select)
        }

        // This initial drawing matches rateStar's default of 5, so changing that default means
        // changing these five lines too.
        binding.imgStar1.setImageResource(R.drawable.ic_rate1_select)
        binding.imgStar2.setImageResource(R.drawable.ic_rate2_select)
        binding.imgStar3.setImageResource(R.drawable.ic_rate3_select)
        binding.imgStar4.setImageResource(R.drawable.ic_rate4_select)
        binding.imgStar5.setImageResource(R.drawable.ic_rate5_select)
    }

    override fun getViewBinding(): DialogRatingBinding = DialogRatingBinding.inflate(layoutInflater)
}
