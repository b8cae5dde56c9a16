/*
 * Lists the user's saved voice recordings and lets the user open, delete or rename each one,
 * switching between an empty placeholder and the list. onViewCreated builds the adapter and wires
 * its callbacks. onResume, and each confirmed delete or rename, reload the list from VoiceChange
 * and pass it to the adapter with notifyData. This order matters: onResume uses the adapter, and
 * it can only do so because onViewCreated runs first in the fragment lifecycle. Both create
 * buttons hand off to the hosting MainActivity.
 */
package garrolor.prank.funnyprank.sound.ui.fragment

import garrolor.prank.funnyprank.sound.databinding.FragmentCreateSoundBinding
import garrolor.prank.funnyprank.sound.model.VoiceChange
import garrolor.prank.funnyprank.sound.ui.activity.MainActivity
import garrolor.prank.funnyprank.sound.ui.activity.PlayActivity
import garrolor.prank.funnyprank.sound.ui.adapter.VoiceChangeAdapter
import garrolor.prank.funnyprank.sound.ui.dialog.DeleteDialog
import garrolor.prank.funnyprank.sound.ui.dialog.RenameDialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.LinearLayoutManager
import java.io.File

class CreateSoundFragment : BaseFragment<FragmentCreateSoundBinding>() {

    override fun getViewBinding(): FragmentCreateSoundBinding = FragmentCreateSoundBinding.inflate(layoutInflater)

    private lateinit var voiceChangeAdapter: VoiceChangeAdapter
    /**
     * Replaced rather than changed in place on every reload, so the adapter sees new data only
     * through notifyData.
     */
    private var voiceChanges: ArrayList<VoiceChange> = arrayListOf()

    private var launchSomeActivity: ActivityResultLauncher<Intent>?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()

        // Reloads on every return to this screen, so recordings made or changed elsewhere appear.
        // For example, an empty result shows viewEmpty and hides viewNotEmpty.
        voiceChanges = VoiceChange.getVoiceChange()
        if (voiceChanges.size == 0) {
            binding.viewEmpty.visibility = View.VISIBLE
            binding.viewNotEmpty.visibility = View.GONE
        } else {
            binding.viewEmpty.visibility = View.GONE
            binding.viewNotEmpty.visibility = View.VISIBLE
        }
        voiceChangeAdapter.notifyData(voiceChanges)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Sets only viewEmpty. viewNotEmpty is left for onResume, which runs after this.
        if (VoiceChange.getVoiceChange().size == 0) {
            binding.viewEmpty.visibility = View.VISIBLE
        } else {
            binding.viewEmpty.visibility = View.GONE
        }
        voiceChanges = VoiceChange.getVoiceChange()
        voiceChangeAdapter = VoiceChangeAdapter(requireContext(), voiceChanges)
        voiceChangeAdapter.itemVoiceChangeListener = object : VoiceChangeAdapter.ItemVoiceChangeListener {
            override fun select(voiceChange: VoiceChange) {
                val intent = Intent(requireContext(), PlayActivity::class.java)
                // The whole VoiceChange goes in as an extra, so it must be a type that Intent
                // extras accept.
                intent.putExtra("Voice", voiceChange)
                startActivity(intent)
            }

            override fun selectDelete(voiceChange: VoiceChange) {
                DeleteDialog.newInstance(object : DeleteDialog.ConfirmDelete {
                    override fun accept() {
                        // Removes the audio file if it is still on disk, then drops the record. A
                        // file that is already missing does not stop the record from being
                        // deleted.
                        if (File(voiceChange.pathVoice).exists()) {
                            File(voiceChange.pathVoice).delete()
                        }
                        VoiceChange.deleteVoiceChange(voiceChange)

                        // Reloads from storage instead of removing the item locally, so the list
                        // matches what VoiceChange now holds.
                        voiceChanges = VoiceChange.getVoiceChange()
                        if (voiceChanges.size == 0) {
                            binding.viewEmpty.visibility = View.VISIBLE
                            binding.viewNotEmpty.visibility = View.GONE
                        } else {
                            binding.viewEmpty.visibility = View.GONE
                            binding.viewNotEmpty.visibility = View.VISIBLE
                        }
                        voiceChangeAdapter.notifyData(voiceChanges)
                    }
                }).show(requireActivity().supportFragmentManager, "DeleteDialog")
            }

            override fun selectRename(voiceChange: VoiceChange) {
                // Every ".wav" is stripped from the name shown in the dialog and again from the
                // entered name. As a result, the name passed to updateName never contains ".wav".
                RenameDialog.newInstance(voiceChange.name.replace(".wav", ""), object : RenameDialog.ConfirmSave {
                    override fun saveName(newName: String) {
                        VoiceChange.updateName(voiceChange, newName.replace(".wav", ""))

                        voiceChanges = VoiceChange.getVoiceChange()
                        if (voiceChanges.size == 0) {
                            binding.viewEmpty.visibility = View.VISIBLE
                            binding.viewNotEmpty.visibility = View.GONE
                        } else {
                            binding.viewEmpty.visibility = View.GONE
                            binding.viewNotEmpty.visibility = View.VISIBLE
                        }
                        voiceChangeAdapter.notifyData(voiceChanges)
                    }
                }).show(requireActivity().supportFragmentManager, "RenameDialog")
            }
        }

        binding.recycleVoice.layoutManager = LinearLayoutManager(requireContext())
        binding.recycleVoice.adapter = voiceChangeAdapter

        // Both buttons call the same MainActivity method. The cast fails if any other activity
        // hosts this fragment.
        binding.btnCreate.setOnClickListener {
            (requireActivity() as MainActivity).createSound()
        }

        binding.btnCreateNew.setOnClickListener {
            (requireActivity() as MainActivity).createSound()
        }
    }
}
