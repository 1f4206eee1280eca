package puzzle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.preference.PreferenceManager
import app.settings.ColorRegionMode
import app.settings.VoidSize
import com.cybetro.grid_puzzle.star_battle.R
import com.google.android.material.snackbar.Snackbar
import databinding.FragmentPuzzleBinding
import viewmodel.PuzzleViewModel

/**
 * Hosts the puzzle grid: hands it the activity's view model, redraws it after every change and
 * applies the grid settings (region_bg, void_size, auto_place_dots).
 */
class PuzzleFragment : Fragment() {
    val viewModel: PuzzleViewModel by activityViewModels()
    var binding: FragmentPuzzleBinding? = null

    /** The message shown under the grid, null when there is none. */
    var snackbar: Snackbar? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Grid colours that the colour theme does not set come from PuzzleGridColors.
        requireActivity().theme.applyStyle(R.style.PuzzleGridColors, false)
        return FragmentPuzzleBinding.inflate(inflater, container).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.boardLive.observe(viewLifecycleOwner) {
            // The setter, not the field of the same name: it lays the grid out for the game.
            binding?.raltaRixView?.setRaltaRixViewModel(viewModel)
        }
    }

    override fun onResume() {
        super.onResume()
        val prefs = PreferenceManager.getDefaultSharedPreferences(requireContext())
        val regionKey = prefs.getString("region_bg", ColorRegionMode.THEMED.key)
        val voidKey = prefs.getString("void_size", VoidSize.DEFAULT.key)
        viewModel.autoMarkObstacles = prefs.getBoolean("auto_place_dots", false)
        binding?.raltaRixView?.run {
            colorRegions = ColorRegionMode.entries.firstOrNull { it.key == regionKey } ?: ColorRegionMode.THEMED
            setVoidSize((VoidSize.entries.firstOrNull { it.key == voidKey } ?: VoidSize.DEFAULT).spSize)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
