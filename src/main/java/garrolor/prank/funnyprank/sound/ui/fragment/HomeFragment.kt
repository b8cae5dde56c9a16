/*
 * Shows the sound categories in a grid and opens CategoryActivity for the tapped one, passing the
 * category as the "Category" extra. The list is loaded from Category.getAllCategory each time the
 * view is created, and a separate button opens the leaderboard.
 */
package garrolor.prank.funnyprank.sound.ui.fragment

import garrolor.prank.funnyprank.sound.databinding.FragmentHomeBinding
import garrolor.prank.funnyprank.sound.model.Category
import garrolor.prank.funnyprank.sound.ui.activity.CategoryActivity
import garrolor.prank.funnyprank.sound.ui.activity.LeaderBoardActivity
import garrolor.prank.funnyprank.sound.ui.adapter.HomeAdapter
import garrolor.prank.funnyprank.sound.utils.OnSingleClickListener
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager

class HomeFragment : BaseFragment<FragmentHomeBinding>() {

    private var categorys = ArrayList<Category>()
    private lateinit var homeAdapter: HomeAdapter

    override fun getViewBinding(): FragmentHomeBinding = FragmentHomeBinding.inflate(layoutInflater)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        categorys = Category.getAllCategory(requireContext())
        homeAdapter = HomeAdapter(requireContext(), categorys)
        homeAdapter.itemCategoryListener = object : HomeAdapter.ItemCategoryListener {
            override fun select(category: Category) {
                val intent = Intent(requireContext(), CategoryActivity::class.java)
                intent.putExtra("Category", category)
                startActivity(intent)
            }
        }

        // Two columns, so six categories, for example, fill three rows.
        binding.recycleHome.layoutManager = GridLayoutManager(requireContext(), 2)
        binding.recycleHome.adapter = homeAdapter

        binding.btnLeader.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                val intent = Intent(requireContext(), LeaderBoardActivity::class.java)
                startActivity(intent)
            }
        })
        // Tells the scroll view's parent that the scroll view itself is the focused child. Focus
        // therefore lands on the container rather than on an item inside the grid.
        binding.scrollView.parent.requestChildFocus(binding.scrollView,binding.scrollView)
    }
}
