/*
 * Package and photo privacy level of the profile in `matrimony_profile_extra`: a picked level is sent
 * to the server (PrivacyUpdateCallback takes the reply); save keeps it and closes the screen.
 */
package lokal.feature.matrimony.ui.activity

import api.ApiCall
import app.matrimony.callbacks.PrivacyUpdateCallback
import app.matrimony.callbacks.SelectedPackageInjector
import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import base.BaseActivity
import get.lokal.matrimony.R
import lokal.feature.matrimony.datamodels.profile.selfprofile.MatrimonySelfProfile
import matrimony.api.MatrimonyRepo

/**
 * Keeps two levels: selected follows the picks sent to the server, and saved is what the save
 * button commits.
 */
class MatrimonySelectedPackageActivity : BaseActivity() {
    lateinit var repo: MatrimonyRepo
    lateinit var binding: Binding
    /**
     * Starts equal to savedPrivacyLevel; the save button copies it into savedPrivacyLevel.
     */
    @JvmField var selectedPrivacyLevel = 0
    @JvmField var savedPrivacyLevel = 0
    /**
     * A radio's index in this list is its privacy level, so a stored level must be 0, 1 or 2, or
     * levels[...] throws.
     */
    private val levels = listOf(R.id.privacy_0, R.id.privacy_1, R.id.privacy_2)

    /**
     * Looks each view up once, so it must be built after setContentView.
     */
    class Binding(a: Activity) {
        @JvmField val progressView: View = a.requireViewById(R.id.progress)
        @JvmField val saveButton: View = a.requireViewById(R.id.save_button)
        val packageName: TextView = a.requireViewById(R.id.package_name)
        val privacyGroup: RadioGroup = a.requireViewById(R.id.privacy_group)
    }

    override fun inject() = (generatedComponent() as SelectedPackageInjector).inject(this)

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_selected_package)
        binding = Binding(this)
        // The profile extra is required; without it the !! throws.
        val profile = intent.getParcelableExtra<MatrimonySelfProfile>("matrimony_profile_extra")!!
        // A null level counts as 0.
        savedPrivacyLevel = profile.privacyLevel ?: 0
        selectedPrivacyLevel = savedPrivacyLevel
        binding.privacyGroup.check(levels[savedPrivacyLevel])
        // Tapping privacy_2, for example, calls updatePrivacy(profileId, 2); profileId must be
        // non-null when the tap happens.
        levels.forEachIndexed { level, id -> requireViewById<View>(id).setOnClickListener { updatePrivacy(profile.profileId!!, level) } }
        // Saving makes no request; only the local saved level changes before the screen closes.
        binding.saveButton.setOnClickListener { savedPrivacyLevel = selectedPrivacyLevel; finish() }
        binding.packageName.text = getString(R.string.package_label, profile.packageName)
    }

    private fun updatePrivacy(profileId: Int, level: Int) {
        binding.progressView.visibility = View.VISIBLE
        // The reply goes to a PrivacyUpdateCallback holding the level that was sent, and errors
        // are reduced to their message().
        ApiCall.enqueue(PrivacyUpdateCallback(this, level), { it.message() }) {
            repo.apiHolder.coroutineApi().updateProfile(profileId, mapOf("privacy_level" to level))
        }
    }
}
