package garrolor.prank.funnyprank.sound.view

import garrolor.prank.funnyprank.sound.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding

/**
 * Subclasses supply the binding through getViewBinding and wire their views in setUpViews, which
 * runs once the binding's root is the dialog's view.
 */
abstract class BaseDialogFragment<B : ViewBinding> : DialogFragment() {
    lateinit var binding: B
    abstract fun getViewBinding(): B

    open fun setUpViews() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, hence onCreate.
        setStyle(STYLE_NO_TITLE, R.style.AppTheme_Dialog_Custom)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflater and container are not passed on; getViewBinding inflates on its own, a new
        // binding each time the view is created.
        binding = getViewBinding()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpViews()
    }
}
