/*
 * Gives each fragment a shared view setup. A subclass supplies its ViewBinding through
 * getViewBinding, and onCreateView stores that binding and returns its root as the fragment's
 * view.
 */
package garrolor.prank.funnyprank.sound.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

abstract class BaseFragment<B : ViewBinding> : Fragment() {
    /**
     * Assigned only in onCreateView, so reading it before then throws.
     */
    lateinit var binding: B
    abstract fun getViewBinding(): B

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = getViewBinding()
        return binding.root
    }

}
